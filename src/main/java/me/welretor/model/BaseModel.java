package me.welretor.model;

import android.content.Context;

import java.util.List;

import me.welretor.WelreTorApplication;

/**
 * What every cached model has: the date it was last modified on the server.
 */
public class BaseModel {

    /**
     * The SharedPreferences file holding one sync date per key.
     */
    public static final String SYNC_DATES_PREFERENCES = "syncDates";

    protected long modifiedDate;

    public long getModifiedDate() {
        return modifiedDate;
    }

    /** Stores the newest modification date of the items under key, and returns it. */
    public static long getAndStoreMaxDate(List<? extends BaseModel> items, String key) {
        // Starting at 0, an empty list stores and returns 0.
        long maxDate = 0;
        for (BaseModel item : items) {
            maxDate = Math.max(maxDate, item.getModifiedDate());
        }
        // Overwrites any stored value, even a larger one. apply() writes asynchronously.
        WelreTorApplication.getInstance().getSharedPreferences(SYNC_DATES_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putLong(key, maxDate).apply();
        return maxDate;
    }
}
