/*
 * Seeds activity groups and items, starts the navigation drawer activity and reads its feed
 * ListView to check each card's label and info text. Cards are read by laying out the list and
 * joining each card's first text view with its info view. The cases cover the label chosen for
 * each activity type and per-group caching that ignores a swapped cursor until a group is
 * invalidated. They also cover a reload after a provider insert, empty groups in fresh and reused
 * views, and the fallback label for unknown types.
 */
package me.welretor.cache.cursoradaptors;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;
import me.welretor.R;
import me.welretor.TestSupport;
import me.welretor.db.dao.WelreTorProvider;
import me.welretor.ui.BaseNavigationDrawerFragmentActivity;
import me.welretor.views.activityfeed.ActivityGroupModifiedEvent;
import me.welretor.views.activityfeed.ActivityItemCursorDataChangedEvent;

import static org.junit.Assert.assertEquals;

/** The launcher's activity feed: cards by activity type, filled from the item cursor through a cache. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest extends TestSupport {

    private ActivityController<BaseNavigationDrawerFragmentActivity> feed;
    private ListView list;
    private ActivityCursorAdapter adapter;

    @After
    public void closeFeed() {
        if (feed != null) {
            feed.destroy();
        }
    }

    /**
     * The title is "T" plus the id, which is what a card shows: g1 gives Tg1.
     */
    private void group(String id, int groupType, int activityType) {
        seed("INSERT INTO activity_group (activity_group_id, title, group_type, activity_type) VALUES ('"
                + id + "', 'T" + id + "', " + groupType + ", " + activityType + ")");
    }

    /**
     * Returns the SQL instead of running it, so several items can go into one seed call. The json
     * renders on a card as "U<id> did": a1 gives "Ua1 did".
     */
    private String item(String id, String group) {
        return "INSERT INTO activity_item (activity_id, activity_group_id, json) VALUES ('" + id + "', '"
                + group + "', '{\"UserName\":\"U" + id + "\",\"Message\":\"did\"}')";
    }

    private void start() throws InterruptedException {
        feed = Robolectric.buildActivity(BaseNavigationDrawerFragmentActivity.class).setup();
        // Assumes the list is the first child of the main fragment's root view; the casts fail if
        // that layout changes.
        list = (ListView) ((ViewGroup) feed.get().getMainFragment().getView()).getChildAt(0);
        adapter = (ActivityCursorAdapter) list.getAdapter();
        // Both rows and the item cursor must exist before cards can show item lines.
        waitFor(() -> list.getCount() > 0 && adapter.getItemCursor() != null);
    }

    /** Rebinds and lays out the list, then reads each card as "label: info". */
    private String cards() {
        // An explicit measure and layout makes the ListView create its child views. Rows beyond
        // the 2000-pixel height would not be read.
        adapter.notifyDataSetChanged();
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup card = (ViewGroup) list.getChildAt(i);
            text.append(((TextView) card.getChildAt(0)).getText()).append(": ")
                    .append(((TextView) card.findViewById(R.id.activity_list_item_info)).getText()).append('\n');
        }
        // The info text holds the title and each item on its own line. Turning every newline into
        // "|" flattens a card into a string such as "Check-in: Tg1|Ua1 did|".
        return text.toString().replace('\n', '|');
    }

    @Test
    public void eachGroupIsACardOfItsTypeWithItsActivities() throws Exception {
        // Types map to labels: 1 Check-in, 3 Following, 9 Trending, 13 Satisfaction. g4 has type 0
        // yet still reads Trending, so group type 1 gives Trending whatever the activity type.
        group("g1", 0, 1);
        group("g2", 1, 9);
        group("g3", 0, 3);
        group("g4", 1, 0);
        group("g5", 0, 13);
        seed(item("a1", "g1"), item("a2", "g2"), item("a3", "g3"), item("a4", "g3"), item("a5", "g4"),
                item("a6", "g5"));
        start();
        assertEquals("Check-in: Tg1|Ua1 did|Trending: Tg2|Ua2 did|Following: Tg3|Ua3 did|Ua4 did|"
                + "Trending: Tg4|Ua5 did|Satisfaction: Tg5|Ua6 did|", cards());
    }

    @Test
    public void groupsStayCachedUntilInvalidated() throws Exception {
        group("g1", 0, 1);
        group("g2", 0, 2);
        seed(item("a1", "g1"), item("a2", "g2"));
        start();
        // The first read caches each group's lines from the original cursor.
        cards();
        seed(item("a3", "g1"), item("a4", "g2"));
        Cursor changed = app.getContentResolver().query(WelreTorProvider.contentUri("activity_item"),
                null, null, null, "_id");
        // The swapped-in cursor also holds a3 and a4, yet the cards keep their cached lines.
        adapter.setItemCursor(changed);
        assertEquals("Check-in: Tg1|Ua1 did|Favourite: Tg2|Ua2 did|", cards());

        // Only g1 is invalidated, so after the cursor event g1 gains Ua3 while g2 keeps its single
        // cached line.
        EventBus.getDefault().post(new ActivityGroupModifiedEvent("g1"));
        EventBus.getDefault().post(new ActivityItemCursorDataChangedEvent(1L));
        assertEquals("Check-in: Tg1|Ua1 did|Ua3 did|Favourite: Tg2|Ua2 did|", cards());

        // the fragment reloads the changed items and drops every cached group
        seed(item("a5", "g1"));
        // This insert goes through the content provider, unlike seed. The test waits until the
        // adapter holds a cursor other than the one set by hand.
        ContentValues values = new ContentValues();
        values.put("activity_id", "a6");
        values.put("activity_group_id", "g2");
        values.put("json", "{\"UserName\":\"Ua6\",\"Message\":\"did\"}");
        app.getContentResolver().insert(WelreTorProvider.contentUri("activity_item"), values);
        waitFor(() -> adapter.getItemCursor() != changed);
        assertEquals("Check-in: Tg1|Ua1 did|Ua3 did|Ua5 did|Favourite: Tg2|Ua2 did|Ua4 did|Ua6 did|", cards());
        // The test created this cursor, so the test closes it.
        changed.close();
    }

    @Test
    public void anEmptyGroupShowsOnlyItsOwnTitleInAFreshOrRecycledCard() throws Exception {
        group("g1", 0, 1);
        group("empty1", 0, 1);
        seed(item("a1", "g1"), item("a2", "g1"));
        start();
        // Position 1 is the empty group. Built with no convertView, its info shows only its title.
        TextView fresh = (TextView) adapter.getView(1, null, list).findViewById(R.id.activity_list_item_info);
        assertEquals("Tempty1", fresh.getText().toString());
        // Reusing g1's card, which has item lines, for the empty group must clear those lines and
        // leave just Tempty1.
        View card = adapter.getView(0, null, list);
        adapter.getView(1, card, list);
        assertEquals("Tempty1", ((TextView) card.findViewById(R.id.activity_list_item_info)).getText().toString());
    }

    @Test
    public void unknownTypesGetTheDefaultCardAlsoOnRelayout() throws Exception {
        // Types 0, 99 and -1 all fall back to the "Activity" label.
        group("g1", 0, 0);
        group("g2", 0, 99);
        group("g3", 0, -1);
        seed(item("a1", "g1"), item("a2", "g2"), item("a3", "g3"));
        start();
        // The second read rebinds views left by the first, checking that the default card survives
        // rebinding.
        cards();
        assertEquals("Activity: Tg1|Ua1 did|Activity: Tg2|Ua2 did|Activity: Tg3|Ua3 did|", cards());
    }
}
