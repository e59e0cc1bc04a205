/*
 * Content provider over WelreTorDatabase. onCreate registers the URI patterns and creates the
 * helper. query matches the URI and either queries a table directly or passes the URI to BoothDAO
 * or FilterDAO, which read its path segments. Inserts work on any bare table URI and replace rows
 * on key conflicts, updates change a single item by id, and deletes always throw. Each insert and
 * update notifies the URI it was given, and each query's cursor watches the URI it was queried
 * with.
 */
package me.welretor.db.dao;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import me.welretor.db.WelreTorDatabase;

/**
 * Serves the cached event data. Booth and filter URIs go to the queries of {@link BoothDAO} and
 * {@link FilterDAO}; every table takes inserts, and items take updates.
 */
public class WelreTorProvider extends ContentProvider {

    /**
     * contentUri builds URIs under this authority; contentUri("booth") gives a URI whose whole
     * path is booth, which matches BOOTHS.
     */
    public static final String AUTHORITY = "me.welretor.provider";

    /**
     * Match codes for the patterns registered in onCreate; TABLE covers every bare table name in
     * TABLES except booth.
     */
    private static final int ITEM = 1;
    private static final int BOOTHS = 2;
    private static final int BOOTHS_BY_LEVEL = 3;
    private static final int BOOTH_SEARCH = 4;
    private static final int BOOTHS_BY_ITEMS = 5;
    private static final int BOOTH_BY_ITEM = 6;
    private static final int FILTERS_BY_LIST = 7;
    private static final int FILTER_COUNTS_BY_GROUP = 8;
    private static final int FILTER_COUNTS_BY_GROUP_SEARCH = 9;
    private static final int FILTERS_BY_ITEM = 10;
    private static final int TABLE = 11;

    /**
     * query and insert use the URI's last path segment as the table name, and only the names in
     * this list match TABLE or BOOTHS.
     */
    private static final String[] TABLES = {"items", "booth", "filter", "filter_reference", "activity_group", "activity_item"};

    private final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private final BoothDAO mBoothDAO = new BoothDAO();
    private final FilterDAO mFilterDAO = new FilterDAO();
    private WelreTorDatabase mDatabase;

    public static Uri contentUri(String path) {
        return Uri.parse("content://" + AUTHORITY + "/" + path);
    }

    @Override
    public boolean onCreate() {
        mUriMatcher.addURI(AUTHORITY, "items/*", ITEM);
        mUriMatcher.addURI(AUTHORITY, "booth/level/*", BOOTHS_BY_LEVEL);
        mUriMatcher.addURI(AUTHORITY, "booth/search/*", BOOTH_SEARCH);
        mUriMatcher.addURI(AUTHORITY, "booth/items/*", BOOTHS_BY_ITEMS);
        mUriMatcher.addURI(AUTHORITY, "booth/item/*", BOOTH_BY_ITEM);
        mUriMatcher.addURI(AUTHORITY, "filter/list/*", FILTERS_BY_LIST);
        // A * matches exactly one segment, so filter/group/g1 gives FILTER_COUNTS_BY_GROUP while
        // filter/group/g1/search/abc gives FILTER_COUNTS_BY_GROUP_SEARCH.
        mUriMatcher.addURI(AUTHORITY, "filter/group/*", FILTER_COUNTS_BY_GROUP);
        mUriMatcher.addURI(AUTHORITY, "filter/group/*/search/*", FILTER_COUNTS_BY_GROUP_SEARCH);
        mUriMatcher.addURI(AUTHORITY, "filter/item/*", FILTERS_BY_ITEM);
        for (String table : TABLES) {
            // booth gets its own code, so a bare booth URI is read through getAllBooths, while the
            // other bare names query their table directly.
            mUriMatcher.addURI(AUTHORITY, table, table.equals("booth") ? BOOTHS : TABLE);
        }
        mDatabase = new WelreTorDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mDatabase.getReadableDatabase();
        Cursor cursor;
        switch (mUriMatcher.match(uri)) {
            case ITEM:
                // The item id is the last path segment, bound as an argument. The caller's
                // selection and selectionArgs are ignored here and on every DAO route.
                cursor = db.query("items", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case BOOTHS:
                cursor = mBoothDAO.getAllBooths(projection, sortOrder, db);
                break;
            case BOOTHS_BY_LEVEL:
                cursor = mBoothDAO.getBoothsByLevelId(uri, projection, sortOrder, db);
                break;
            case BOOTH_SEARCH:
                cursor = mBoothDAO.searchBooths(uri, projection, sortOrder, db);
                break;
            case BOOTHS_BY_ITEMS:
                cursor = mBoothDAO.getMultipleBoothByIds(uri, projection, sortOrder, db);
                break;
            case BOOTH_BY_ITEM:
                // This route passes no sort order.
                cursor = mBoothDAO.getBoothByItemId(uri, projection, db);
                break;
            case FILTERS_BY_LIST:
                cursor = mFilterDAO.getFilterByListId(uri, projection, sortOrder, db);
                break;
            case FILTER_COUNTS_BY_GROUP:
                // This DAO method takes the database before the sort order, unlike the methods
                // beside it.
                cursor = mFilterDAO.getItemCountByFilterGroupId(uri, projection, db, sortOrder);
                break;
            case FILTER_COUNTS_BY_GROUP_SEARCH:
                cursor = mFilterDAO.getItemCountByGroupIdSearch(uri, projection, sortOrder, db);
                break;
            case FILTERS_BY_ITEM:
                cursor = mFilterDAO.getFiltersByItemId(uri, projection, sortOrder, db);
                break;
            case TABLE:
                // Only bare table URIs use the caller's selection, arguments and sort order.
                cursor = db.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                // A URI that matches no pattern from onCreate throws here, before any cursor
                // exists.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The cursor watches the URI it was queried with, so an insert or update that notifies
        // that URI makes its observers query again.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = mUriMatcher.match(uri);
        // Inserts are accepted only on bare table URIs; BOOTHS is let through because it is the
        // bare booth URI under its own query code.
        if (match != TABLE && match != BOOTHS) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        // CONFLICT_REPLACE turns an insert that repeats an existing primary or unique key into a
        // replacement: the old row is deleted and the new one inserted, so re-caching the same
        // rows overwrites them.
        long rowId = mDatabase.getWritableDatabase().insertWithOnConflict(uri.getLastPathSegment(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned URI is the table URI with the SQLite row id appended, not the row's id
        // column; row 7 in booth gives booth/7.
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (mUriMatcher.match(uri) != ITEM) {
            throw new IllegalArgumentException("Cannot update " + uri);
        }
        // Only the row whose id equals the last segment changes, so items/42 updates item 42. The
        // caller's selection and arguments are ignored, and count is 0 when no such item exists.
        int count = mDatabase.getWritableDatabase().update("items", values, "id = ?", new String[]{uri.getLastPathSegment()});
        // The change is announced even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Cannot delete " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
