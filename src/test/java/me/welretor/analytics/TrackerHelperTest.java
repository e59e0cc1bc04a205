/*
 * Starts activities under Robolectric, each carrying a user id in the "ARGS" extra, and checks the
 * view name and item id that a TrackerHelper built on each context reports. The expected values
 * show three things. The view name follows the main fragment or activity shown. Only profile
 * screens report the user id as the item id. A bare Activity or the application context yields
 * null for both.
 */
package me.welretor.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.welretor.TestSupport;
import me.welretor.ui.BaseNavigationDrawerFragmentActivity;
import me.welretor.ui.ItemsDetailsTabFragment;
import me.welretor.ui.ProfileFragment;
import me.welretor.ui.phone.ProfileDisplayFragmentActivity;

import static org.junit.Assert.assertEquals;

/** TrackerHelper names the screen that a started activity shows. */
@RunWith(RobolectricTestRunner.class)
public class TrackerHelperTest extends TestSupport {

    /**
     * Only the main fragment differs from the plain drawer activity, so the "item" result here,
     * against "activities" there, shows that the view name follows the fragment shown.
     */
    public static class ItemScreen extends BaseNavigationDrawerFragmentActivity {
        @Override
        protected Fragment createMainFragment() {
            return new ItemsDetailsTabFragment();
        }
    }

    /**
     * Still expected to report "profile" and its user id, although it supplies its own
     * ProfileFragment.
     */
    public static class OldProfileScreen extends ProfileDisplayFragmentActivity {
        @Override
        protected Fragment createMainFragment() {
            return new ProfileFragment();
        }
    }

    private Activity start(Class<? extends Activity> type, String userId) {
        // setup() drives the activity through creation to resume, so its main fragment exists
        // before the helper reads the context.
        return Robolectric.buildActivity(type, new Intent(app, type).putExtra("ARGS", userId)).setup().get();
    }

    /**
     * Both getters are read from one helper, and null is allowed as an expected value.
     */
    private static void assertTracked(String view, String itemId, Context context) {
        TrackerHelper tracker = new TrackerHelper(context);
        assertEquals(view, tracker.getViewFromContext());
        assertEquals(itemId, tracker.getItemIdFromContext());
    }

    @Test
    public void namesTheShownScreen() {
        assertTracked("item", null, start(ItemScreen.class, "u6"));
        assertTracked("activities", null, start(BaseNavigationDrawerFragmentActivity.class, "u6"));
        assertTracked("profile", "u7", start(ProfileDisplayFragmentActivity.class, "u7"));
        assertTracked("profile", "u8", start(OldProfileScreen.class, "u8"));
        // An id is passed, but neither this bare Activity nor the application context on the next
        // line yields a view or an item id.
        assertTracked(null, null, start(Activity.class, "u9"));
        assertTracked(null, null, app);
    }
}
