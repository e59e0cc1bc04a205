/*
 * Wraps android.util.Log: verbose messages use the caller's tag, and errors always use the fixed
 * app tag.
 */
package me.welretor.util;

import android.util.Log;

/**
 * The app's log.
 */
public class DDLog {

    private static final String TAG = "WelreTor";

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
