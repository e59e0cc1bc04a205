/*
 * Static accessors over the private "state" SharedPreferences file, which each method opens
 * through preferences(context). The user is stored as Gson JSON next to the password token:
 * updateUser writes both, clearUser removes both, and getUser then returns null. The API base URL
 * and OSF URL fall back to string resources until they are set. Writes use apply, so they reach
 * disk in the background while later reads in the same process already see them.
 */
package me.welretor;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import me.welretor.model.User;

/**
 * Keeps the app's state in SharedPreferences: the signed-in user, the password token, the event's
 * primary colour and the server settings.
 */
public class StateManager {

    private static final String PREFERENCES = "state";
    private static final String KEY_USER = "user";
    private static final String KEY_PASSWORD_TOKEN = "passwordToken";
    private static final String KEY_PRIMARY_COLOR = "primaryColor";
    private static final String KEY_API_BASE_URL = "apiBaseUrl";
    private static final String KEY_OSF_URL = "osfUrl";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The signed-in user, or null when nobody is signed in. */
    public static User getUser(Context context) {
        String json = preferences(context).getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    /**
     * User and token are written in one edit, so both change together; a null token passed to
     * putString removes that key.
     */
    public static void updateUser(Context context, User user, String passwordToken) {
        preferences(context).edit()
                .putString(KEY_USER, new Gson().toJson(user))
                .putString(KEY_PASSWORD_TOKEN, passwordToken)
                .apply();
    }

    public static String getPasswordToken(Context context) {
        return preferences(context).getString(KEY_PASSWORD_TOKEN, null);
    }

    public static void clearUser(Context context) {
        preferences(context).edit().remove(KEY_USER).remove(KEY_PASSWORD_TOKEN).apply();
    }

    /** The event's primary colour as "#RRGGBB", or null when the event has none. */
    public static String getPrimaryColor(Context context) {
        return preferences(context).getString(KEY_PRIMARY_COLOR, null);
    }

    public static String getApiBaseUrl(Context context) {
        // Until setApiBaseUrl stores a value, the default_api_base_url resource is returned.
        // BaseService appends "v2/" straight after it, so a base ending in "/api/" gives
        // ".../api/v2/items/42/ratings".
        return preferences(context).getString(KEY_API_BASE_URL, context.getString(R.string.default_api_base_url));
    }

    public static void setApiBaseUrl(Context context, String url) {
        preferences(context).edit().putString(KEY_API_BASE_URL, url).apply();
    }

    public static String getOSFUrl(Context context) {
        return preferences(context).getString(KEY_OSF_URL, context.getString(R.string.default_osf_url));
    }

    public static void setOSFUrl(Context context, String url) {
        preferences(context).edit().putString(KEY_OSF_URL, url).apply();
    }
}
