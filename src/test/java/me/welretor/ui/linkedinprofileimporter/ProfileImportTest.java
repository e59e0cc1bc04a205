/*
 * Drives LinkedInProfileActivity and CreateProfileActivity under Robolectric. Each test first
 * stores a signed-in user through StateManager. It then checks the fields on screen, the user that
 * is saved, the uploaded photos and the metrics held by the TestSupport server. Helpers build the
 * user from a JSON fragment, start an activity with its "linkedin" extra, read and type into
 * TextViews, find the done menu item, and read the activity's private mUser by reflection. The
 * photo tests answer the activity's image picker with a content stream. waitForUploadedPhoto then
 * polls until the server holds exactly those bytes and the user's image URL points at them.
 */
package me.welretor.ui.linkedinprofileimporter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication.Wrapper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import me.welretor.R;
import me.welretor.StateManager;
import me.welretor.TestSupport;
import me.welretor.model.Image;
import me.welretor.model.User;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileImportTest extends TestSupport {

    /**
     * Bytes served through the content resolver or a cache file, then compared with what the
     * server stored.
     */
    private static final byte[] PHOTO = {1, 2, 3};
    private static final int FIRST = R.id.create_profile_first_name;

    private void signIn(String userId, String json) {
        // The fragment is spliced in after userId, so it must be empty or start with a comma; e.g.
        // signIn("u7", ",\"imageUrl\":null") parses {"id":7,"userId":"u7","imageUrl":null}.
        User user = new Gson().fromJson("{\"id\":7,\"userId\":\"" + userId + "\"" + json + "}", User.class);
        StateManager.updateUser(app, user, "t");
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, boolean linkedIn) throws Exception {
        // The extra is always set, so false is passed explicitly rather than left to the
        // activity's default.
        ActivityController<T> c = Robolectric.buildActivity(type, new Intent(app, type).putExtra("linkedin", linkedIn));
        // setup() runs create through resume and makes the activity visible, so the menu and
        // broadcast receivers exist before settle().
        c.setup();
        settle();
        return c;
    }

    private static String text(Activity a, int... ids) {
        // Joins the texts with single spaces and trims the ends; "Grace" and "Hopper" give "Grace
        // Hopper", and one empty field gives "".
        String s = "";
        for (int id : ids) {
            s += " " + ((TextView) a.findViewById(id)).getText();
        }
        return s.trim();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static MenuItem done(Activity a) {
        // The menu sits on the Toolbar with the platform "action_bar" id, not on an app view.
        int bar = a.getResources().getIdentifier("action_bar", "id", "android");
        return ((Toolbar) a.findViewById(bar)).getMenu().findItem(R.id.action_done);
    }

    private static boolean doneShown(Activity a) {
        // Both flags are checked because the item counts as offered only when it can also be
        // tapped.
        return done(a).isVisible() && done(a).isEnabled();
    }

    private static String heldImageUrl(Activity a) throws Exception {
        // Reflection ties this helper to the field name mUser; renaming it makes every caller
        // throw NoSuchFieldException.
        Field user = LinkedInProfileActivity.class.getDeclaredField("mUser");
        user.setAccessible(true);
        return ((User) user.get(a)).getImageUrl();
    }

    private long metrics(String json) {
        // A substring match on each metric's JSON text, so a fragment can span several keys and
        // values.
        return server.getMetrics().stream().filter(m -> m.toString().contains(json)).count();
    }

    private void sendPhoto(String url) throws Exception {
        // The Image comes from {"url":...} under the extra "photoUploadResult", the same shape the
        // activity's receiver reads.
        app.sendBroadcast(new Intent("me.welretor.photo_uploaded").putExtra("photoUploadResult",
                new Gson().fromJson("{\"url\":\"" + url + "\"}", Image.class)));
        // Delivery of the broadcast is queued, so the assertions after this call need settle()
        // first.
        settle();
    }

    private void pickGalleryPhoto(Activity a, Uri uri, InputStream content) {
        // The stream must be registered before the click, because the activity reads this URI once
        // it receives the result.
        shadowOf(app.getContentResolver()).registerInputStream(uri, content);
        a.findViewById(R.id.create_profile_photo).performClick();
        // Index 1 is the second item of the latest dialog, the one that starts the picker below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // Answers the started picker with RESULT_OK and the URI as its data, as a gallery app
        // would.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private void waitForUploadedPhoto() throws Exception {
        // Uploads are asynchronous, so this polls until the server holds exactly one photo.
        waitFor(() -> server.getPhotos().size() == 1);
        assertArrayEquals(PHOTO, server.getPhotos().get(0));
        // The first stored photo has index 0, so the user's URL must end up as base URL +
        // "v2/photos/0".
        waitFor(() -> (server.getBaseUrl() + "v2/photos/0").equals(StateManager.getUser(app).getImageUrl()));
        // The upload result is broadcast to this app alone.
        assertEquals(app.getPackageName(), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getPackage());
    }

    @Test
    public void withoutSignedInUserLogsOutAndFinishes() {
        // A null id skips signIn, leaving no user stored; " " stores a user whose id is blank.
        // Both must finish the activity and clear the user.
        for (String userId : new String[]{null, " "}) {
            if (userId != null) {
                signIn(userId, "");
            }
            // finish() in onCreate skips the rest of the lifecycle
            Activity a = Robolectric.buildActivity(LinkedInProfileActivity.class).create().get();
            // With no user, the activity must finish directly from create().
            assertTrue(a.isFinishing());
            assertNull(StateManager.getUser(app));
        }
    }

    @Test
    public void heroShotFilledFromFirstDeviceAccount() throws Exception {
        AccountManager manager = AccountManager.get(app);
        Account account = new Account("grace@x.org", "me.welretor");
        // Two accounts are added, and only the first carries user data, so the hero shot must come
        // from the first.
        manager.addAccountExplicitly(account, null, null);
        manager.addAccountExplicitly(new Account("other@x.org", "me.welretor"), null, null);
        String[] data = {"firstName", "Grace", "lastName", "Hopper", "title", "Admiral", "company", "Navy", "picture", "x:p"};
        for (int i = 0; i < data.length; i += 2) {
            manager.setUserData(account, data[i], data[i + 1]);
        }
        // imageUrl before, after: a missing or "noface" one gives way to the account's picture
        String[][] cases = {{"null", "x:p"}, {"\"http://x/NoFace.png\"", "x:p"}, {"\"http://x/me.png\"", "http://x/me.png"}};
        // Each case signs in afresh and starts a new activity. "NoFace.png" is replaced just as a
        // null URL is, so the "noface" check ignores case.
        for (String[] c : cases) {
            signIn("u7", ",\"imageUrl\":" + c[0]);
            Activity a = start(LinkedInProfileActivity.class, false).get();
            assertEquals("Grace Hopper Admiral Navy", text(a, R.id.hero_shot_first_name, R.id.hero_shot_last_name,
                    R.id.hero_shot_title, R.id.hero_shot_company));
            // The held user, not the view, shows which image URL the activity chose.
            assertEquals(c[1], heldImageUrl(a));
        }
    }

    @Test
    public void buttonsStartProfileFillerAndPassItsResultOn() throws Exception {
        signIn("u7", "");
        Activity a = start(LinkedInProfileActivity.class, false).get();
        a.findViewById(R.id.linkedin_button).performClick();
        IntentForResult linkedIn = shadowOf(a).getNextStartedActivityForResult();
        a.findViewById(R.id.manual_create_textview).performClick();
        IntentForResult manual = shadowOf(a).getNextStartedActivityForResult();
        for (IntentForResult started : new IntentForResult[]{linkedIn, manual}) {
            // Both buttons use request code 3 and the same target; only the LinkedIn button sets
            // the extra to true.
            assertEquals(3, started.requestCode);
            assertEquals(CreateProfileActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(started == linkedIn, started.intent.getBooleanExtra("linkedin", false));
        }
        String tracked = "\"createprofilebutton\",\"metadata\":{\"type\":";
        // Metrics reach the server asynchronously; each button must log exactly one event, with
        // its own type.
        waitFor(() -> metrics(tracked + "\"linkedin\"") == 1 && metrics(tracked + "\"manual\"") == 1);

        // The filler's result code is handed on unchanged even with null data, and this activity
        // finishes with it.
        shadowOf(a).receiveResult(manual.intent, Activity.RESULT_FIRST_USER, null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(a).getResultCode());

        Activity back = start(LinkedInProfileActivity.class, false).get();
        // Backing out of a fresh instance finishes it with RESULT_CANCELED, because no result was
        // set.
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void photoBroadcastUpdatesUserOnlyWhileResumed() throws Exception {
        signIn("u7", "");
        ActivityController<LinkedInProfileActivity> controller = start(LinkedInProfileActivity.class, false);
        // other apps cannot send the upload result: its receiver is not exported
        List<Wrapper> receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.intentFilter.hasAction("me.welretor.photo_uploaded")).collect(Collectors.toList());
        // Exactly one receiver for the upload action must be registered, or a broadcast would
        // apply twice.
        assertEquals(1, receivers.size());
        // The mask isolates the not-exported bit from any other registration flags.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receivers.get(0).flags & Context.RECEIVER_NOT_EXPORTED);
        sendPhoto("http://x/1.jpg");
        assertEquals("http://x/1.jpg", StateManager.getUser(app).getImageUrl());
        // After pause() the receiver no longer acts, so the second URL must leave the first in
        // place.
        controller.pause();
        sendPhoto("http://x/2.jpg");
        assertEquals("http://x/1.jpg", StateManager.getUser(app).getImageUrl());
    }

    @Test
    public void profileFillerTracksTypingUploadsPhotoAndSaves() throws Exception {
        signIn("u7", "");
        // Written before start so the activity reads it on create; title is required here, which
        // the checks on done below rely on.
        Files.write(new File(app.getFilesDir(), "cloud_config.json").toPath(),
                "{\"requiredFieldsForRegistration\":\"firstname,lastname,title\"}".getBytes());
        Activity a = start(CreateProfileActivity.class, false).get();
        assertFalse(doneShown(a));
        type(a, FIRST, "Ada");
        assertFalse(doneShown(a));
        type(a, R.id.create_profile_last_name, "Lovelace");
        assertTrue(doneShown(a));
        // A first name of only a space counts as empty and hides done again.
        type(a, FIRST, " ");
        assertFalse(doneShown(a));
        type(a, FIRST, "Ada");
        assertTrue(doneShown(a));

        pickGalleryPhoto(a, Uri.parse("content://media/images/1"), new ByteArrayInputStream(PHOTO));
        waitForUploadedPhoto();

        // Done is offered once both names are filled, but saving still checks the required title,
        // so the screen stays open until the title is typed.
        a.onOptionsItemSelected(done(a));
        assertFalse(a.isFinishing());
        type(a, R.id.create_profile_title, "Countess");
        a.onOptionsItemSelected(done(a));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        User saved = StateManager.getUser(app);
        // The saved user carries the typed fields and the URL the server returned for the upload.
        assertEquals("Ada Lovelace Countess " + server.getBaseUrl() + "v2/photos/0",
                saved.getFirstName() + " " + saved.getLastName() + " " + saved.getTitle() + " " + saved.getImageUrl());
        waitFor(() -> metrics("enterfirstnametextfield") > 0);
        // The first-name field was edited three times, yet exactly one event is logged; waiting
        // for more than zero first lets the asynchronous send arrive.
        assertEquals(1, metrics("enterfirstnametextfield"));
    }

    @Test
    public void linkedInFillsFormFromUserAndReuploadsPhoto() throws Exception {
        File photo = new File(app.getCacheDir(), "in.jpg");
        Files.write(photo.toPath(), PHOTO);
        signIn("u7", ",\"firstName\":\"Ada\",\"lastName\":\"Lovelace\",\"title\":\"Countess\",\"company\":\"Engine\","
                + "\"imageUrl\":\"" + Uri.fromFile(photo) + "\"");
        Activity a = start(CreateProfileActivity.class, true).get();
        assertEquals("Ada Lovelace Countess Engine",
                text(a, FIRST, R.id.create_profile_last_name, R.id.create_profile_title, R.id.create_profile_company));
        // Done shows at once because the prefilled names satisfy the check without typing.
        assertTrue(doneShown(a));
        waitForUploadedPhoto();
    }

    @Test
    public void branchesWithoutAccountOrReadablePhoto() throws Exception {
        signIn("u7", ",\"imageUrl\":\"http://x/noface.png\"");
        Activity hero = start(LinkedInProfileActivity.class, false).get();
        // No device account exists, so the hero-shot fields stay empty.
        assertEquals("", text(hero, R.id.hero_shot_first_name));
        // With no account picture to use instead, the "noface" URL is kept.
        assertEquals("http://x/noface.png", heldImageUrl(hero));

        Activity a = start(CreateProfileActivity.class, false).get();
        // An unconnected PipedInputStream throws IOException on read, which drives the activity's
        // upload error path.
        pickGalleryPhoto(a, Uri.parse("content://media/images/2"), new PipedInputStream());
        settle();
        assertEquals(app.getString(R.string.error_uploading_photo), ShadowToast.getTextOfLatestToast());
        // The failed read must produce the error toast and send nothing to the server.
        assertTrue(server.getPhotos().isEmpty());
    }
}
