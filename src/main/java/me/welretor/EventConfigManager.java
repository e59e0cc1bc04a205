/*
 * Reads the current event's configuration, kept as one Gson JSON string in the private
 * "eventConfig" preferences file under the key of the same name. Callers get the shared manager
 * through getInstance and then call getEventConfig. That method reads the preferences again on
 * every call and fills a missing name from the app_name string.
 */
package me.welretor;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Holds the configuration of the current event, kept in preferences as JSON.
 */
public class EventConfigManager {

    private static final String PREFERENCES = "eventConfig";
    private static final String KEY_EVENT_CONFIG = "eventConfig";

    private static EventConfigManager sInstance;

    private final Context mContext;

    private EventConfigManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized EventConfigManager getInstance(Context context) {
        // The instance is rebuilt whenever the caller's application context differs from the one
        // held, so reads go through the current application context.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new EventConfigManager(context);
        }
        return sInstance;
    }

    /** The stored configuration; without one the event is named after the app. */
    public EventConfig getEventConfig() {
        String json = mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_EVENT_CONFIG, null);
        // Without stored JSON a fresh EventConfig with a null name is made; the name fallback
        // below then covers both cases.
        EventConfig eventConfig = json == null ? new EventConfig() : new Gson().fromJson(json, EventConfig.class);
        if (eventConfig.name == null) {
            eventConfig.name = mContext.getString(R.string.app_name);
        }
        return eventConfig;
    }

    public static class EventConfig {
        private String name;

        public String getName() {
            return name;
        }
    }
}
