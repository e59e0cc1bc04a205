/*
 * Drives ExhibitorDetailsFragmentActivity under Robolectric for items seeded from
 * examples/exhibitor.sql or from small inserts. Each check waits until the content fragment's
 * loaders stop running. The cases cover card visibility for a known, an unknown and an empty id,
 * the toolbar as the content scrolls, and the header without a logo. They also cover the contact
 * rows and the intents they start, and the about card's information request, meeting, booth and
 * label actions. The bookmark toggle, ratings and their config switch, and the metric metadata the
 * server receives complete the set.
 */
package me.welretor.ui.exhibitor.details;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import me.welretor.R;
import me.welretor.TestSupport;
import me.welretor.cache.UserContextCacheImpl;
import me.welretor.db.WelreTorDatabase;
import me.welretor.ui.MapsActivity;
import me.welretor.ui.exhibitor.ExhibitorGridFragmentActivity;
import me.welretor.ui.phone.WebsiteFragmentActivity;
import me.welretor.util.CloudConfigFileManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorDetailsScreenTest extends TestSupport {

    /**
     * Holds the most recently started screen. Each start replaces it, so the view and click
     * helpers read the newest one.
     */
    private FragmentActivity activity;

    private void seedExample() throws Exception {
        // The path is relative to the working directory. Statements split only where a semicolon
        // is followed by whitespace ending in a newline, so each statement must end its line.
        seed(new String(Files.readAllBytes(Paths.get("examples/exhibitor.sql")), StandardCharsets.UTF_8).split(";\\s*\n"));
    }

    /** An item named "Acme" with the given columns set, e.g. "website = 'x'". */
    private void item(String id, String set) {
        // Every item is named Acme and placed in the exhibitors list. Extra columns come from a
        // separate UPDATE, so callers pass a SET clause.
        seed("INSERT INTO items (id, name, list_id) VALUES ('" + id + "', 'Acme', 'exhibitors')");
        // An empty clause skips the update and leaves the other columns at their defaults.
        if (!set.isEmpty()) {
            seed("UPDATE items SET " + set + " WHERE id = '" + id + "'");
        }
    }

    /** Starts the screen and runs it until its loader has delivered (it times out if the load dies). */
    private void start(String id) throws InterruptedException {
        Intent intent = new Intent(app, ExhibitorDetailsFragmentActivity.class).putExtra("ARGS", id);
        activity = Robolectric.buildActivity(ExhibitorDetailsFragmentActivity.class, intent).setup().get();
        // Only the loaders of the fragment in android.R.id.content are watched.
        LoaderManager loaders = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getLoaderManager();
        waitFor(() -> !loaders.hasRunningLoaders());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // The cast is unchecked, so a wrong type fails with ClassCastException at the call site.
        return (T) activity.findViewById(id);
    }

    private Intent click(View view) {
        view.performClick();
        // Returns the next intent the activity started, or null if the click started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private int visibility(int id) {
        return view(id).getVisibility();
    }

    /**
     * Matches only a value that is present and not JSON null, compared as text, so a boolean true
     * matches "true".
     */
    private boolean hasMetric(String identifier, String key, String value) {
        for (JsonObject metric : server.getMetrics()) {
            JsonElement found = metric.getAsJsonObject("metadata").get(key);
            if (identifier.equals(metric.get("identifier").getAsString())
                    && found != null && !found.isJsonNull() && value.equals(found.getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loadsTheItemAndCopesWithBadIds() throws Exception {
        seedExample();
        // Item 42 from the script shows all three cards.
        start("42");
        assertEquals("Acme Robotics", ((TextView) view(R.id.exhibitor_details_title)).getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.exhibitor_profile_about_card));
        assertEquals(View.VISIBLE, visibility(R.id.exhibitor_profile_contact_card));
        assertEquals(View.VISIBLE, visibility(R.id.exhibitor_profile_rating_card));

        // An id with no row hides the cards but leaves the screen open.
        start("404");
        assertEquals(View.GONE, visibility(R.id.exhibitor_profile_about_card));
        assertEquals(View.GONE, visibility(R.id.exhibitor_profile_contact_card));
        assertEquals(View.GONE, visibility(R.id.exhibitor_profile_rating_card));

        // An empty id is bad configuration: the screen toasts the error and finishes.
        start("");
        assertEquals(app.getString(R.string.error_bad_screen_configuration_), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headerCollapsesAsTheContentScrollsAndShrinksWithoutALogo() throws Exception {
        seedExample();
        // The logo URL points at the test server, so the logo view is shown.
        seed("UPDATE items SET image_url = '" + server.getBaseUrl() + "logo.png' WHERE id = '42'");
        start("42");
        Toolbar toolbar = view(R.id.toolbar);
        ScrollView content = view(R.id.exhibitor_details_scroll_view);
        assertEquals(View.VISIBLE, visibility(R.id.exhibitor_logo_imageView));
        assertEquals(R.drawable.exhibitor_toolbar_gradient, shadowOf(toolbar.getBackground()).getCreatedFromResId());

        // At 400 pixels down the toolbar shows the title on a plain colour. Back at the top the
        // title clears and the gradient returns.
        content.scrollTo(0, 400);
        assertEquals("Acme Robotics", toolbar.getTitle());
        assertTrue(toolbar.getBackground() instanceof ColorDrawable);
        content.scrollTo(0, 0);
        assertNull(toolbar.getTitle());
        assertEquals(R.drawable.exhibitor_toolbar_gradient, shadowOf(toolbar.getBackground()).getCreatedFromResId());

        // With an empty image_url the logo is gone and the header takes the no-image minimum
        // height. The scroll view starts exactly at the header's bottom.
        item("8", "image_url = ''");
        start("8");
        View header = view(R.id.exhibitor_header_layout);
        assertEquals(View.GONE, visibility(R.id.exhibitor_logo_imageView));
        assertEquals((int) app.getResources().getDimension(R.dimen.exhibitor_details_header_min_height_no_image),
                header.getHeight());
        assertEquals(header.getBottom(), view(R.id.exhibitor_details_scroll_view).getTop());
    }

    @Test
    public void contactCardListsAndOpensEachContact() throws Exception {
        // Six contact fields become rows from child index 1 onward. Website, email and phone show
        // their values, and the social links show fixed labels.
        item("9", "website = 'https://acme.example.com', email = 'sales@acme.example.com', phone_number = '+15550100',"
                + " linkedin = 'https://linkedin.com/acme', twitter = '@acmerobotics', facebook = 'https://facebook.com/acme'");
        start("9");
        ViewGroup rows = view(R.id.contact_card_root_layout);
        String[] texts = new String[rows.getChildCount() - 1];
        for (int i = 1; i < rows.getChildCount(); i++) {
            texts[i - 1] = ((TextView) rows.getChildAt(i)).getText().toString();
        }
        assertArrayEquals(new String[]{"https://acme.example.com", "sales@acme.example.com", "+15550100",
                "LinkedIn", "Twitter", "Facebook"}, texts);

        String[][] pages = {{"1", "https://acme.example.com"}, {"4", "https://linkedin.com/acme"},
                {"5", "https://twitter.com/acmerobotics"}, {"6", "https://facebook.com/acme"}};
        for (String[] page : pages) {
            Intent web = click(rows.getChildAt(Integer.parseInt(page[0])));
            assertEquals(WebsiteFragmentActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(page[1], web.getStringExtra("ARGS"));
        }
        // The email row sends ACTION_SENDTO with the address and a fixed subject. The phone row
        // opens the dialer with a tel: URI rather than calling.
        Intent email = click(rows.getChildAt(2));
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertArrayEquals(new String[]{"sales@acme.example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("An attendee from WelreTor sent you a message", email.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent dial = click(rows.getChildAt(3));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15550100", dial.getDataString());

        // A website of one space and an empty email count as absent, and with nothing else set the
        // contact card is hidden.
        item("10", "website = ' ', email = ''");
        start("10");
        assertEquals(View.GONE, visibility(R.id.exhibitor_profile_contact_card));
    }

    @Test
    public void aboutCardRequestsMeetsMapsAndFilters() throws Exception {
        seedExample();
        // Item 43 has an empty description and is used at the end to check that the about card
        // hides.
        item("43", "description = ''");
        start("42");
        TextView request = view(R.id.exhibitor_profile_card_request_information_button);
        request.performClick();
        // The click must reach the server as one lead for 42 and change the button text to
        // "Request sent".
        waitFor(() -> server.getLeadCount("42") == 1 && request.getText().toString().equals("Request sent"));
        SQLiteDatabase db = new WelreTorDatabase(app).getReadableDatabase();
        // The request is also stored locally as has_requested_information = 1.
        try (Cursor row = db.rawQuery("SELECT has_requested_information FROM items WHERE id = '42'", null)) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getInt(0));
        }
        db.close();

        Intent meeting = click(view(R.id.exhibitor_profile_card_request_meeting_button));
        assertEquals(SendMessageFragmentActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("42", meeting.getStringExtra("ARGS"));
        TextView booth = view(R.id.exhibitor_profile_card_booth_button);
        // The label comes from the example item's booth. The click opens the map with the item id,
        // not the booth id.
        assertEquals("Booth B12", booth.getText().toString());
        Intent map = click(booth);
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("42", map.getStringExtra("ARGS"));
        ViewGroup labels = view(R.id.exhibitor_profile_card_labels_view);
        // The first chip in the first row of labels is expected to be Logistics, passed to the
        // grid as categoryName.
        Intent grid = click(((ViewGroup) labels.getChildAt(0)).getChildAt(0));
        assertEquals(ExhibitorGridFragmentActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("Logistics", grid.getStringExtra("categoryName"));

        start("43");
        assertEquals(View.GONE, visibility(R.id.exhibitor_profile_about_card));
    }

    private int bookmarkIcon() {
        TextView menuView = view(R.id.menu_bookmark);
        // Index 0 of getCompoundDrawables is the left drawable, and its resource id tells which
        // icon is shown.
        return shadowOf(menuView.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void bookmarkIconFollowsAndTogglesFavourite() throws Exception {
        item("52", "");
        // Favouriting before the screen starts checks that the menu icon reflects the existing
        // state.
        UserContextCacheImpl.getInstance().toggleFavorite("52");
        start("52");
        assertEquals(R.drawable.actionbar_bookmarked, bookmarkIcon());

        item("51", "");
        start("51");
        assertEquals(R.drawable.actionbar_bookmark, bookmarkIcon());
        // One click must swap the icon, reach the server's bookmarks and mark 51 as favourite in
        // the cache.
        shadowOf(activity).clickMenuItem(R.id.menu_bookmark);
        waitFor(() -> bookmarkIcon() == R.drawable.actionbar_bookmarked && server.getBookmarks().contains("51"));
        assertTrue(UserContextCacheImpl.getInstance().isFavorite("51"));
    }

    @Test
    public void ratingCardSendsRatingsUnlessDisabled() throws Exception {
        item("61", "");
        start("61");
        assertEquals(View.VISIBLE, visibility(R.id.exhibitor_profile_rating_card));
        RatingBar bar = view(R.id.rating_card_rating_bar);
        // Calls the listener directly with fromUser true, as a touch would; the server must record
        // 4 for item 61.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 4f, true);
        waitFor(() -> Integer.valueOf(4).equals(server.getRating("61")));

        // The config sets enableRatings to the string "false". Screens started after the write,
        // such as item 62's, hide the rating card.
        Files.write(new File(app.getFilesDir(), CloudConfigFileManager.FILE_NAME).toPath(),
                "{\"enableRatings\":\"false\"}".getBytes(StandardCharsets.UTF_8));
        item("62", "");
        start("62");
        assertEquals(View.GONE, visibility(R.id.exhibitor_profile_rating_card));
    }

    @Test
    public void viewsReportTheirMetrics() throws Exception {
        seedExample();
        start("42");
        // All six pairs must be recorded. Flags are matched as text, so emaildisplay must read
        // "true" and facebookdisplay "false".
        waitFor(() -> hasMetric("exhibitorprofile", "itemid", "42")
                && hasMetric("exhibitorprofile", "topicid", "exhibitors")
                && hasMetric("exhibitorcontactcard", "emaildisplay", "true")
                && hasMetric("exhibitorcontactcard", "facebookdisplay", "false")
                && hasMetric("exhibitorprofilelogo", "profilelogodisplay", "false")
                && hasMetric("exhibitorratecard", "itemid", "42"));
    }
}
