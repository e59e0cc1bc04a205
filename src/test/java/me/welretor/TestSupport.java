package me.welretor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import me.welretor.db.WelreTorDatabase;
import stubserver.StubApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the Robolectric tests: a stub API server that the app's settings point at. */
public abstract class TestSupport {

    protected StubApiServer server;
    protected Context app;

    @Before
    public void startServer() throws Exception {
        server = new StubApiServer().start();
        app = RuntimeEnvironment.getApplication();
        StateManager.setApiBaseUrl(app, server.getBaseUrl());
        StateManager.setOSFUrl(app, server.getOsfUrl());
    }

    /** Picasso keeps one instance per process, but its threads end with each test's Android. */
    @After
    public void stopServer() throws Exception {
        server.stop();
        // The name must match Picasso's private field, or reflection throws NoSuchFieldException.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Clearing the field makes the next test build a new instance with live threads.
        singleton.set(null, null);
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The wait is up to 200 rounds of 20 ms, about 4 s, before timing out.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle runs whatever the last answer posted before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper for a while, for checking that something does not happen. */
    protected static void settle() throws InterruptedException {
        // 25 rounds of 20 ms give about half a second for unwanted effects to show.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected void seed(String... statements) {
        SQLiteDatabase db = new WelreTorDatabase(app).getWritableDatabase();
        for (String statement : statements) {
            // Each string must be a single statement, because execSQL runs only one.
            db.execSQL(statement);
        }
        db.close();
    }
}
