package me.welretor;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import dagger.ObjectGraph;

/**
 * The application: a static handle for code without a Context, the dependency graph that fills
 * {@code @Inject} fields, and the Volley queue that every API request shares.
 */
public class WelreTorApplication extends Application {

    private static WelreTorApplication sInstance;

    private ObjectGraph mObjectGraph;
    private RequestQueue mRequestQueue;

    public static WelreTorApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that code without a Context can reach the application. getInstance returns
        // null until this runs.
        sInstance = this;
        mObjectGraph = ObjectGraph.create(new WelreTorModule(this));
    }

    public void inject(Object object) {
        mObjectGraph.inject(object);
    }

    /**
     * Synchronized so that concurrent first callers share one queue. The queue is created on first
     * use, not in onCreate.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }
}
