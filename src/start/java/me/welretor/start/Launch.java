/*
 * Runs a single JUnit test that stages app state from system properties, starts one activity
 * through Robolectric's lifecycle controller, replays scripted actions, and prints a text dump of
 * the screen after the start and after each action. The API and OSF URLs are pointed at the stub
 * server first. The database, user, account and cloud config are all in place before the activity
 * is created, so its first load sees them. Every step shares settle and print, and the static
 * toast counter carries across steps.
 */
package me.welretor.start;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import me.welretor.StateManager;
import me.welretor.db.WelreTorDatabase;
import me.welretor.model.User;
import me.welretor.util.CloudConfigFileManager;
import stubserver.StubApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts one of the app's screens under Robolectric, its Android host here, against the stub API
 * server, and prints what the screen shows. System properties:
 * launch.activity (class name, relative to me.welretor or full), launch.extras (key=value,...; true and false are booleans),
 * launch.seed (an SQL file run against the app's database), launch.user (the signed-in user as
 * JSON), launch.account (a device account's user data, key=value,...), launch.cloudconfig (the
 * cloud config file's JSON), launch.osf (the OSF file the server holds), launch.actions (click:ID, type:ID=TEXT, scroll:ID=PX, back; separated by ';').
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** How many Toasts have been printed, so that each shows once, after the step that made it. */
    private static int toastsPrinted;

    @Test
    public void launch() throws Exception {
        // The stub server starts first because its base and OSF URLs are needed by the settings
        // below.
        StubApiServer server = new StubApiServer().start();
        Context app = RuntimeEnvironment.getApplication();
        StateManager.setApiBaseUrl(app, server.getBaseUrl());
        StateManager.setOSFUrl(app, server.getOsfUrl());
        server.setOsfFile(System.getProperty("launch.osf"));
        String seed = System.getProperty("launch.seed");
        if (seed != null) {
            SQLiteDatabase db = new WelreTorDatabase(app).getWritableDatabase();
            // Splits on a semicolon followed by optional whitespace and a newline, so "INSERT
            // ...;\nUPDATE ...;\n" gives two statements plus an empty tail; a semicolon in the
            // middle of a line stays inside its statement.
            for (String statement : new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8).split(";\\s*\n")) {
                // Skips the empty pieces that the split leaves, such as the tail after the last
                // statement.
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
            db.close();
        }
        if (System.getProperty("launch.user") != null) {
            // Gson maps the JSON onto User fields by name, and the fixed string is saved as the
            // password token alongside it.
            StateManager.updateUser(app, new Gson().fromJson(System.getProperty("launch.user"), User.class), "token");
        }
        if (System.getProperty("launch.account") != null) {
            Account account = new Account("user@example.com", "me.welretor");
            AccountManager accountManager = AccountManager.get(app);
            accountManager.addAccountExplicitly(account, null, null);
            for (String pair : System.getProperty("launch.account").split(",")) {
                // The split limit of 2 keeps further '=' signs in the value, so "k=a=b" sets k to
                // "a=b"; a pair without '=' throws ArrayIndexOutOfBoundsException.
                accountManager.setUserData(account, pair.split("=", 2)[0], pair.split("=", 2)[1]);
            }
        }
        if (System.getProperty("launch.cloudconfig") != null) {
            // Writes to the same files-directory name that CloudConfigFileManager reads, so the
            // started screen sees this config.
            Files.write(app.getFilesDir().toPath().resolve(CloudConfigFileManager.FILE_NAME),
                    System.getProperty("launch.cloudconfig").getBytes(StandardCharsets.UTF_8));
        }

        String name = System.getProperty("launch.activity", "ui.BaseNavigationDrawerFragmentActivity");
        // "ui.phone.WebsiteFragmentActivity" becomes
        // "me.welretor.ui.phone.WebsiteFragmentActivity", while names starting with "me." are used
        // as given; a class that is not an Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> activityClass = Class.forName(name.startsWith("me.") ? name : "me.welretor." + name)
                .asSubclass(Activity.class);
        Intent intent = new Intent(app, activityClass);
        String extras = System.getProperty("launch.extras", "");
        // The empty case is guarded because "".split(",") yields one empty string, which has no
        // '=' to split on.
        for (String pair : extras.isEmpty() ? new String[0] : extras.split(",")) {
            String value = pair.split("=", 2)[1];
            // Only exact lowercase "true" or "false" become boolean extras; any other value
            // becomes a String, so linkedin=true is a boolean while ARGS=42 is "42".
            if (value.equals("true") || value.equals("false")) {
                intent.putExtra(pair.split("=", 2)[0], Boolean.parseBoolean(value));
            } else {
                intent.putExtra(pair.split("=", 2)[0], value);
            }
        }
        // As on a device, an activity that finishes in onCreate goes no further.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).create();
        Activity activity = controller.get();
        if (!activity.isFinishing()) {
            // visible() attaches the window, so the views can report isShown, which click actions
            // check.
            controller.start().postCreate(null).resume().visible();
        }
        // Settling before the first print lets loader and network results reach the screen.
        settle();
        print("Started " + activityClass.getSimpleName(), activity);

        String actions = System.getProperty("launch.actions", "");
        for (String action : actions.isEmpty() ? new String[0] : actions.split(";")) {
            if (action.equals("back")) {
                // Back goes straight to the activity, without the checks that clicks get.
                activity.onBackPressed();
            } else if (action.startsWith("type:")) {
                // "type:search=hello" leaves "search=hello" after the prefix, so the text "hello"
                // goes into the view with id search; setText skips the visibility and enabled
                // checks.
                String[] idAndText = action.substring(5).split("=", 2);
                ((TextView) activity.findViewById(id(idAndText[0]))).setText(idAndText[1]);
            } else if (action.startsWith("scroll:")) {
                String[] idAndPixels = action.substring(7).split("=", 2);
                // scrollTo sets an absolute vertical offset in pixels, not a step from the current
                // position.
                activity.findViewById(id(idAndPixels[0])).scrollTo(0, Integer.parseInt(idAndPixels[1]));
            } else if (action.startsWith("click:")) {
                View view = activity.getWindow().getDecorView().findViewById(id(action.substring(6)));
                // Like a real tap, a view that is absent or hidden is reported instead of clicked.
                if (view == null || !view.isShown()) {
                    System.out.println(action.substring(6) + " is not on the screen");
                } else if (!view.isClickable() || !view.isEnabled()) {
                    System.out.println(action.substring(6) + " is not clickable; nothing happens");
                } else {
                    view.performClick();
                }
            }
            // Every action is followed by a settle and a print, even when it only printed a
            // message.
            settle();
            print("After " + action, activity);
        }
        server.stop();
    }

    private static int id(String name) {
        // Looks the name up among the app package's ids; getIdentifier returns 0 for an unknown
        // name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "me.welretor");
    }

    /** Lets the main looper (posts delayed by up to 2 s too), the loaders and the network finish. */
    private static void settle() throws InterruptedException {
        // 40 rounds of 50 ms advance the looper by 2 s, which covers posts delayed up to 2 s,
        // while the matching real sleeps of about 2 s let background threads deliver.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void print(String title, Activity activity) {
        // A finishing activity shows its result code, so a form that returned RESULT_OK prints
        // "(finishing, result -1)".
        System.out.println("=== " + title + (activity.isFinishing() ? " (finishing, result " + shadowOf(activity).getResultCode() + ")" : ""));
        if (activity.getTitle() != null) {
            System.out.println("title: " + activity.getTitle());
        }
        printView(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printView(dialog.getWindow().getDecorView(), "  ");
        }
        // shownToastCount only grows, so comparing it with the static counter prints each step's
        // latest toast once; when one step shows two toasts, only the later text is printed.
        if (ShadowToast.shownToastCount() > toastsPrinted) {
            toastsPrinted = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // printed once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started + (started.getExtras() == null ? "" : " " + started.getExtras()));
        }
    }

    private static void printView(View view, String indent) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only ids in the app's resource package, whose top byte is 0x7f, get a name; framework
        // ids and generated ids are printed without one.
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become " | " so that each view stays on one output line.
            line.append(" \"").append(((TextView) view).getText().toString().replace("\n", " | ")).append('"');
        }
        if (view instanceof RatingBar) {
            line.append(" rating=").append(((RatingBar) view).getRating());
        }
        // For a text view, only the left compound drawable, at index 0, is reported.
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable()
                : view instanceof TextView ? ((TextView) view).getCompoundDrawables()[0] : null;
        // A drawable built from a resource prints that resource's name, and a loaded bitmap prints
        // its size instead.
        if (drawable != null && shadowOf(drawable).getCreatedFromResId() > 0) {
            line.append(" [").append(view.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId())).append(']');
        } else if (drawable instanceof BitmapDrawable) {
            line.append(" [loaded image ").append(drawable.getIntrinsicWidth()).append('x').append(drawable.getIntrinsicHeight()).append(']');
        }
        System.out.println(line);
        // Children are printed depth-first, indented two more spaces per level.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printView(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
