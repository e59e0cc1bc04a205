/*
 * Represents one activity group read from the current row of an activity_group cursor. It picks
 * out its activities from a separate activity_item cursor by matching group ids, parsing each
 * row's JSON with Gson. The parsed list can be kept on the group through setActivities.
 */
package me.welretor.model.activityfeed;

import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the activity_group table, with the activities that belong to it.
 */
public class ActivityFeedGroup {

    private final String mActivityGroupId;
    private final String mTitle;
    /**
     * Null until setActivities is called; the constructor does not fill it.
     */
    private List<ActivityFeedItem> mActivities;

    public ActivityFeedGroup(Cursor cursor) {
        mActivityGroupId = cursor.getString(cursor.getColumnIndexOrThrow("activity_group_id"));
        mTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
    }

    public String getActivityGroupId() {
        return mActivityGroupId;
    }

    public String getTitle() {
        return mTitle;
    }

    /** The group's rows of the activity_item cursor, each parsed from its JSON; empty without a cursor. */
    public List<ActivityFeedItem> getFeedItemList(Cursor itemCursor, Gson gson) {
        List<ActivityFeedItem> items = new ArrayList<>();
        if (itemCursor == null || itemCursor.isClosed()) {
            return items;
        }
        int groupColumn = itemCursor.getColumnIndexOrThrow("activity_group_id");
        int jsonColumn = itemCursor.getColumnIndexOrThrow("json");
        // Scans the whole item cursor on every call and leaves it past its last row. Items keep
        // cursor order, so rows for groups A, B, A give group A two items.
        for (itemCursor.moveToFirst(); !itemCursor.isAfterLast(); itemCursor.moveToNext()) {
            if (mActivityGroupId.equals(itemCursor.getString(groupColumn))) {
                items.add(gson.fromJson(itemCursor.getString(jsonColumn), ActivityFeedItem.class));
            }
        }
        return items;
    }

    public List<ActivityFeedItem> getActivities() {
        return mActivities;
    }

    public void setActivities(List<ActivityFeedItem> activities) {
        mActivities = activities;
    }
}
