/*
 * SQLite helper that creates the cache schema the first time the database file is opened. The
 * schema holds items, booths, filters, the join table from filters to items, and the activity
 * feed's groups and items. All of it is created in onCreate at VERSION 1.
 */
package me.welretor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's cache of event data.
 */
public class WelreTorDatabase extends SQLiteOpenHelper {

    public static final String NAME = "welretor.db";
    /**
     * SQLiteOpenHelper compares this number with the one stored in the file: a new file gets
     * onCreate, and a stored number lower than this gets onUpgrade.
     */
    private static final int VERSION = 1;

    public WelreTorDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Flag columns are INTEGER 0/1 and default to 0, so an item inserted without them counts
        // as unable to request information or send messages.
        db.execSQL("CREATE TABLE items (id TEXT PRIMARY KEY, name TEXT, booth_identifier TEXT, list_id TEXT, image_url TEXT,"
                + " description TEXT, location TEXT, website TEXT, email TEXT, phone_number TEXT, linkedin TEXT, twitter TEXT,"
                + " facebook TEXT, can_request_information INTEGER DEFAULT 0, has_requested_information INTEGER DEFAULT 0,"
                + " can_message INTEGER DEFAULT 0, modified_date INTEGER)");
        db.execSQL("CREATE TABLE booth (id TEXT PRIMARY KEY, booth_name TEXT, level_id TEXT, modified_date INTEGER)");
        db.execSQL("CREATE TABLE filter (filter_id TEXT PRIMARY KEY, list_id TEXT, filter_group_id TEXT, filter_name TEXT)");
        // The composite key allows each filter and item pair only once; an insert with replace on
        // conflict overwrites a repeated pair instead of failing.
        db.execSQL("CREATE TABLE filter_reference (filter_id TEXT, item_id TEXT, PRIMARY KEY (filter_id, item_id))");
        // The feed adapter reads the group type from column 3 and the activity type from column 7.
        db.execSQL("CREATE TABLE activity_group (_id INTEGER PRIMARY KEY AUTOINCREMENT, activity_group_id TEXT UNIQUE,"
                + " title TEXT, group_type INTEGER, activity_count INTEGER, created_date INTEGER, modified_date INTEGER,"
                + " activity_type INTEGER)");
        // activity_id is UNIQUE, so replacing on conflict deletes the old row and inserts a new
        // one, and the new row gets a new _id.
        db.execSQL("CREATE TABLE activity_item (_id INTEGER PRIMARY KEY AUTOINCREMENT, activity_id TEXT UNIQUE,"
                + " activity_group_id TEXT, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
