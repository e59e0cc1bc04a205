package me.welretor.image;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import me.welretor.StateManager;
import me.welretor.util.DDLog;

/**
 * Helpers for users' images and profiles.
 */
public class Utils {

    /**
     * The trailing slash lets a bare handle be appended directly.
     */
    private static final String TWITTER_URL = "https://twitter.com/";

    /** Signs the user out and closes the screen. */
    public static void logout(Context context) {
        StateManager.clearUser(context);
        // Only an Activity has a screen to close; other contexts are just signed out.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Copies the content behind a content Uri into a cache file and returns the file's Uri, or null. */
    public static Uri getRealPathFromURI(Context context, Uri contentUri) {
        try (InputStream in = context.getContentResolver().openInputStream(contentUri)) {
            // A null stream counts as a failure, like an exception.
            if (in == null) {
                return null;
            }
            // createTempFile already creates the file, so the copy must replace it.
            File file = File.createTempFile("photo", ".jpg", context.getCacheDir());
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Uri.fromFile(file);
        } catch (IOException | SecurityException e) {
            DDLog.e("Cannot read " + contentUri + ": " + e.getMessage());
            return null;
        }
    }

    /** Whether the URL is the API's placeholder for a user without a photo. */
    public static boolean isUrlNoFaceImage(String url) {
        // Locale.US keeps lowercasing independent of the device language, for example the Turkish
        // dotless i. A null url throws.
        return url.toLowerCase(Locale.US).contains("noface");
    }

    /** The profile URL of a Twitter handle ("@name" or "name"); URLs are kept as they are. */
    public static String createTwitterProfileUrl(String handle) {
        String trimmed = handle.trim();
        if (trimmed.startsWith("http")) {
            return trimmed;
        }
        // Only one leading "@" is removed. An empty handle yields the bare base URL.
        return TWITTER_URL + (trimmed.startsWith("@") ? trimmed.substring(1) : trimmed);
    }
}
