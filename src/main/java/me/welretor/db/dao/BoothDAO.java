/*
 * Holds the booth data access for the content provider. cacheAll writes parsed booths in one
 * batch, notifies observers, then records the latest date under "booths/". The query methods join
 * the booth and items tables on items.booth_identifier = booth.booth_name. They take projection
 * and sort order from the caller and put those into the SQL text, while every value read from the
 * URI is passed as a bound ? argument.
 */
package me.welretor.db.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import me.welretor.R;
import me.welretor.cache.service.RemoteContentHandler;
import me.welretor.db.tables.BoothTable;
import me.welretor.model.BaseModel;
import me.welretor.model.Booth;

import org.apache.commons.lang3.StringUtils;

public class BoothDAO extends BaseDao {

    @Override
    public void cacheAll(Context context, List<? extends BaseModel> items, Object... args) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        RemoteContentHandler rh = new RemoteContentHandler();
        // Content provider authority
        String authority = context.getResources().getString(R.string.provider_authority);
        // items must be a list of Booth for this cast. If applyBatch throws, the exception
        // propagates, so neither the notification nor the max-date update happens.
        resolver.applyBatch(authority, rh.parseBooths((List<Booth>) items));
        // Observers of the booth URI are told only after the whole batch is applied, so they
        // requery against complete data.
        resolver.notifyChange(BoothTable.CONTENT_URI, null);

        BaseModel.getAndStoreMaxDate(items, "booths/");

    }

    @Override
    public String type() {
        return "Booth";
    }

    protected Cursor getBoothsByLevelId(Uri uri, String[] projection, String sortOrder, SQLiteDatabase db) {

        // The level id is the last path segment, so a URI ending in /12 binds "12".
        String level_id = uri.getLastPathSegment();
        String sql_projection = DAOUtils.getColumsfromProj(projection);

        // Starting from booth with a left join keeps booths that have no items, with null item
        // columns.
        String query = "select distinct " + sql_projection + " from booth LEFT OUTER JOIN items ON  items.booth_identifier = booth.booth_name where  level_id =  ? order by "
                + sortOrder;
        return db.rawQuery(query, new String[]{level_id});
    }

    protected Cursor getAllBooths(String[] projection, String sortOrder, SQLiteDatabase db) {
        String sql_projection = DAOUtils.getColumsfromProj(projection);

        // Starting from items, the two not-null checks keep only items matched to an existing
        // booth, which behaves like an inner join.
        String query = "select distinct " + sql_projection + " from items LEFT OUTER JOIN booth ON  items.booth_identifier = booth.booth_name where  items.id is not null AND "
                + "booth.id is not null order by " + sortOrder;
        return db.rawQuery(query, null);
    }

    protected Cursor searchBooths(Uri uri, String[] projection, String sortOrder, SQLiteDatabase db) {
        List<String> searchKeywords = uri.getPathSegments();
        // The search text is the third path segment; a blank one becomes "", giving the pattern
        // "%%", which matches every non-null item name.
        String search = searchKeywords.get(2);

        String boothLevel = uri.getQueryParameter("BoothLevel");
        String excludedId = uri.getQueryParameter("BoothExcludedId");

        String searchText = search;
        if (StringUtils.isBlank(searchText)) {
            searchText = "";
        }

        if (StringUtils.isBlank(excludedId)) {
            // A blank exclusion falls back to "-1" so the booth.id != ? clause always has a value
            // to bind.
            excludedId = "-1";
        }

        // Argument order must match the placeholders: excluded id, optional level, then pattern.
        // For example, level "3" with search "tea" and no exclusion binds ["-1", "3", "%tea%"].
        List<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(excludedId);

        String levelFilter = "";
        if (StringUtils.isNotBlank(boothLevel)) {
            levelFilter = "booth.level_id = ? AND ";
            selectionArgs.add(boothLevel);
        }
        selectionArgs.add("%" + searchText + "%");

        String sql_projection = DAOUtils.getColumsfromProj(projection);

        String query = "select distinct " + sql_projection + " from items LEFT OUTER JOIN booth ON  items.booth_identifier = booth.booth_name where  items.id is not null AND "
                + "booth.id is not null AND booth.id != ? AND " + levelFilter + "items.name LIKE ? order by " + sortOrder;
        return db.rawQuery(query, selectionArgs.toArray(new String[selectionArgs.size()]));
    }

    protected Cursor getMultipleBoothByIds(Uri uri, String[] projection, String sortOrder, SQLiteDatabase db) {
        String sort = sortOrder;
        if (StringUtils.isBlank(sortOrder)) {
            // With no sort given, rows are ordered by item name using the LOCALIZED collation.
            sort = "items.name COLLATE LOCALIZED";
        }

        String itemIdCommaDelimited = uri.getLastPathSegment();
        // "4,9,15" splits into three ids; the same array is bound below, so its length sets how
        // many placeholders the IN list needs.
        String[] itemId = itemIdCommaDelimited.split(",");

        String sql_projection = DAOUtils.getColumsfromProj(projection);

        String query = "select distinct " + sql_projection + " from items LEFT OUTER JOIN booth ON  items.booth_identifier = booth.booth_name where  items.id is not null AND "
                + "booth.id is not null AND items.id IN (" + DAOUtils.makePlaceholders(itemId.length) + ") order by " + sort;
        return db.rawQuery(query, itemId);
    }

    protected Cursor getBoothByItemId(Uri uri, String[] projection, SQLiteDatabase db) {
        String item_id = uri.getLastPathSegment();
        String sql_projection = DAOUtils.getColumsfromProj(projection);

        // limit 1 returns at most one row even when the item's join yields several.
        String query = "select distinct " + sql_projection + " from items LEFT OUTER JOIN booth ON  items.booth_identifier = booth.booth_name where  items.id =  ?  limit 1";

        return db.rawQuery(query, new String[]{item_id});
    }

}
