package me.welretor.views.activityfeed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import me.welretor.model.activityfeed.ActivityFeedGroup;
import me.welretor.model.activityfeed.ActivityFeedItem;

/**
 * Shows an activity group: its title, then one line per activity.
 */
public class ActivityInfoView extends TextView {

    public ActivityInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** view names the screen that shows the group ("activity" for the feed). */
    public void setInfo(ActivityFeedGroup group, String view) {
        // A null title starts the text empty, so the first line begins with a newline.
        StringBuilder text = new StringBuilder(group.getTitle() == null ? "" : group.getTitle());
        for (ActivityFeedItem item : group.getActivities()) {
            text.append('\n').append(item.getUserName()).append(' ').append(item.getMessage());
        }
        // trim drops that leading newline, along with surrounding spaces.
        setText(text.toString().trim());
    }
}
