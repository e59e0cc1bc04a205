/*
 * Holds the filter queries for the content provider. Each method takes its key from the URI path
 * and binds it as a ? argument. Two methods build raw SQL strings, and two use SQLiteQueryBuilder
 * over the filter and filter_reference left join. Projection and sort order come from the caller.
 */
package me.welretor.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.List;

public class FilterDAO extends BaseDao {

    @Override
    public String type() {
        return "Filter";
    }

    protected Cursor getFilterByListId(Uri uri, String[] projection, String sortOrder, SQLiteDatabase db) {

        // The list id is the last path segment; distinct drops repeated rows from the projected
        // columns.
        String list_id = uri.getLastPathSegment();

        String where_cls = "list_id = ?";

        String sql_projection = DAOUtils.getColumsfromProj(projection);

        String query = "Select distinct " + sql_projection + " from filter where " + where_cls + " order by " + sortOrder;
        return db.rawQuery(query, new String[]{list_id});
    }

    protected Cursor getItemCountByFilterGroupId(Uri uri, String[] projection, SQLiteDatabase db, String sortOrder) {
        String filterId = uri.getLastPathSegment();

        String where_cls = "filter_group_id = ? ";

        String sql_projection = DAOUtils.getColumsfromProj(projection);

        // Grouping by filter.filter_id gives one row per filter, so any aggregate in the
        // projection is computed over that filter's reference rows; the left join keeps filters
        // that have none.
        String query = "Select " + sql_projection + " from filter LEFT OUTER JOIN filter_reference ON  filter.filter_id = filter_reference.filter_id where " + where_cls
                + " group by  filter.filter_id order by " + sortOrder;
        return db.rawQuery(query, new String[]{filterId});
    }

    protected Cursor getItemCountByGroupIdSearch(Uri uri, String[] projection, String sortOrder, SQLiteDatabase db) {
        List<String> searchKeywords = uri.getPathSegments();
        // Path segments 2 and 4 hold the group id and the search, so a path like a/b/7/c/red binds
        // "7" and "%red%"; trim drops surrounding spaces before wrapping.
        String filterId = searchKeywords.get(2);
        String search = searchKeywords.get(4);

        String searchText = "%" + search.trim() + "%";
        String where_cls = "filter_group_id = ? AND ( filter_name LIKE  ? )";
        SQLiteQueryBuilder sQB = new SQLiteQueryBuilder();
        sQB.setTables("filter LEFT OUTER JOIN filter_reference ON  filter.filter_id = filter_reference.filter_id");
        // The same per-filter grouping as the raw group query, now also narrowed to matching
        // filter names.
        return sQB.query(db, projection, where_cls, new String[]{filterId, searchText}, "filter.filter_id", null, sortOrder);
    }

    protected Cursor getFiltersByItemId(Uri uri, String[] projection, String sortOrder, SQLiteDatabase db) {
        String itemId = uri.getLastPathSegment();
        SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
        sqb.setTables("filter LEFT OUTER JOIN filter_reference ON  filter.filter_id = filter_reference.filter_id");
        String where_cls = "item_id =  ? ";

        // There is no grouping here, so a filter referenced several times for the item returns one
        // row per reference.
        return sqb.query(db, projection, where_cls, new String[]{itemId}, null, null, sortOrder);
    }

}
