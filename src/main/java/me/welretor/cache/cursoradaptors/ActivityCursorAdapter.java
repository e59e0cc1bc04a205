/*
 * Turns a cursor of activity-feed groups into list cards, one group per row. The activities inside
 * each group come from a second item cursor supplied through setItemCursor. getItemViewType picks
 * a card kind from columns of the row, newView inflates the matching layout, and bindView builds
 * an ActivityFeedGroup and fills the card's ActivityInfoView. Loaded groups are cached by group
 * id. The constructor registers the adapter with the default EventBus. Ids from
 * ActivityGroupModifiedEvent are recorded as they arrive and evicted on the next
 * ActivityItemCursorDataChangedEvent, so a modification event must come before the matching
 * data-change event to take effect.
 */
package me.welretor.cache.cursoradaptors;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.util.LruCache;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.welretor.R;
import me.welretor.analytics.TrackerConstants;
import me.welretor.model.activityfeed.ActivityFeedGroup;
import me.welretor.model.activityfeed.ActivityFeedItem;
import me.welretor.model.activityfeed.ActivityGroupType;
import me.welretor.model.activityfeed.ActivityType;
import me.welretor.util.DDLog;
import me.welretor.views.activityfeed.ActivityGroupModifiedEvent;
import me.welretor.views.activityfeed.ActivityInfoView;
import me.welretor.views.activityfeed.ActivityItemCursorDataChangedEvent;

public class ActivityCursorAdapter extends CursorAdapter {


    // cache
    private final static int LRU_CACHE_SIZE = 400;
    /**
     * Group ids gathered between data-change events; duplicates are allowed, and removing an id
     * that is not cached has no effect.
     */
    private List<String> changedGroupIdList = new ArrayList<>();
    /**
     * LruCache's default sizeOf counts each entry as one, so up to 400 groups are kept and the
     * least recently used ones are evicted first.
     */
    private final LruCache<String, ActivityFeedGroup> activityGroupCache = new LruCache<>(LRU_CACHE_SIZE);
    /**
     * Read by bindView through getFeedItemList; it stays null until setItemCursor is called.
     */
    private Cursor mItemCursor;
    private Context mContext;
    private LayoutInflater mInflater;
    private Gson mGson;

    public ActivityCursorAdapter(Context context) {
        super(context, null, 0);
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // This Gson writes nulls and uses upper camel case field names; it is handed to
        // getFeedItemList whenever a group's activities are loaded.
        mGson = new GsonBuilder().serializeNulls().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        EventBus.getDefault().register(this);

    }

    public Cursor getItemCursor() {
        return mItemCursor;
    }

    public void setItemCursor(Cursor itemCursor) {
        this.mItemCursor = itemCursor;
    }



    public void onEvent(ActivityGroupModifiedEvent activityGroupModifiedEvent) {
        // remember modified groups so their cached entries can be dropped on the next data change
        changedGroupIdList.add(activityGroupModifiedEvent.getActivityGroupId());
    }

    public void onEvent(ActivityItemCursorDataChangedEvent activityItemCursorDataChangedEvent) {
        // A null modifiedBefore means the scope of the change is unknown, so the whole cache is
        // dropped rather than only the recorded ids. Either way the id list is cleared, so ids
        // never carry over into a later change.
        if (activityItemCursorDataChangedEvent.getModifiedBefore() == null) {
            // we don't know what happened, just clear the cache
            activityGroupCache.evictAll();
        } else {
            // remove only the groups that were modified
            for (String groupId : changedGroupIdList) {
                activityGroupCache.remove(groupId);
            }
        }

        // empty changedGroupIdList
        changedGroupIdList.clear();
    }

    @Override
    public int getViewTypeCount() {
        // One view type per ActivityType constant, so each constant's ordinal serves as a view
        // type id from 0 to count minus 1.
        return ActivityType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // UNKNOWN is returned unchanged when the cursor is closed.
        int result = ActivityType.UNKNOWN.ordinal();

        Cursor activityCursor = getCursor();
        if (!activityCursor.isClosed()) {
            // This moves the adapter's own cursor; newView calls it with the cursor's current
            // position, so the row about to be bound stays selected.
            activityCursor.moveToPosition(position);

            // column 3 holds the activity group type, column 7 the activity type
            if (activityCursor.getInt(3) == ActivityGroupType.TARGET.ordinal()) {
                // TARGET groups always render as trend cards, whatever activity type their row
                // stores.
                result = ActivityType.TREND.ordinal();
            } else {
                // A stored value outside the enum range takes the unknown card, so the list never
                // gets a view type beyond getViewTypeCount().
                result = activityCursor.getInt(7);
                // For example, a stored -1, or a value equal to getViewTypeCount(), both become
                // UNKNOWN's ordinal.
                if (result < 0 || result >= getViewTypeCount()) {
                    result = ActivityType.UNKNOWN.ordinal();
                }
            }
        }

        return result;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        int typePos = getItemViewType(cursor.getPosition());

        // getItemViewType already keeps the type in range; this is a second guard.
        if (typePos >= ActivityType.values().length) {
            // fall back to the unknown card for out-of-range types
            typePos = ActivityType.UNKNOWN.ordinal();
        }

        View v = null;
        switch (ActivityType.values()[typePos]) {
            case ITEM_CHECKEDIN:
                v = mInflater.inflate(R.layout.checkin_list_item, parent, false);
                break;
            case ITEM_FAVORITED:
                v = mInflater.inflate(R.layout.favorite_activity_list_item, parent, false);
                break;
            case USER_FOLLOWED:
                v = mInflater.inflate(R.layout.following_activity_list_item, parent, false);
                break;
            case ITEM_RATED:
                v = mInflater.inflate(R.layout.rating_activity_list_item, parent, false);
                break;
            case USER_GROUP_JOINED:
                v = mInflater.inflate(R.layout.user_group_activity_list_item, parent, false);
                break;
            case SESSION_ADDED_TO_AGENDA:
                v = mInflater.inflate(R.layout.session_added_activity_list_item, parent, false);
                break;
            case PROMOTED_POST:
                v = mInflater.inflate(R.layout.promoted_post_activity_list_item, parent, false);
                break;
            case TREND:
                v = mInflater.inflate(R.layout.trending_activity_list_item, parent, false);
                break;
            case POLL:
                v = mInflater.inflate(R.layout.poll_card_activity_list_item, parent, false);
                break;
            case UPCOMING_SESSIONS:
                v = mInflater.inflate(R.layout.upcoming_session_card_activity_list_item, parent, false);
                break;
            case SURVEYS_TO_COMPLETE:
                v = mInflater.inflate(R.layout.surveys_to_complete_activity_list_item, parent, false);
                break;
            case RATINGS_TO_COMPLETE:
                v = mInflater.inflate(R.layout.ratings_to_complete_card_activity_list_item, parent, false);
                break;
            case SATISFACTION:
                v = mInflater.inflate(R.layout.satisfaction_card_activity_list_item, parent, false);
                break;

            // UNKNOWN and any constant without its own case above get the generic layout and log
            // an error.
            default:
                DDLog.e("Unknown activity card!");
                v = mInflater.inflate(R.layout.activity_list_item, parent, false);
                break;
        }

        return v;
    }


    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Only groups with at least one activity are cached, so a group that loads empty is
        // rebuilt from the item cursor on every bind.
        ActivityFeedGroup activityGroup = new ActivityFeedGroup(cursor);
        // a card can hold several activities; load them from the item cursor unless the group is cached
        if (activityGroupCache.get(activityGroup.getActivityGroupId()) == null) {
            List<ActivityFeedItem> activityFeedItems= activityGroup.getFeedItemList(getItemCursor(), mGson);
            activityGroup.setActivities(activityFeedItems);
            if(activityFeedItems != null && !activityFeedItems.isEmpty()) {
                activityGroupCache.put(activityGroup.getActivityGroupId(), activityGroup);
            }
        } else {
            // The cached copy replaces the group just built from the row, so later changes to the
            // row show only after that id is evicted.
            activityGroup = activityGroupCache.get(activityGroup.getActivityGroupId());
        }

        List<ActivityFeedItem> activity = activityGroup.getActivities();
        // A group with no activities still sets its title and clears a recycled view's lines.
        if (null != activity) {
            // Precondition: every layout inflated in newView must contain an ActivityInfoView with
            // this id.
            ActivityInfoView activityInfo = (ActivityInfoView) view.findViewById(R.id.activity_list_item_info);
            activityInfo.setInfo(activityGroup, TrackerConstants.ACTIVITY);
        }
    }


    @Override
    public void notifyDataSetChanged() {
        // Only delegates; the group cache is not touched here, because eviction happens solely
        // through the EventBus handlers.
        super.notifyDataSetChanged();
    }
}
