package me.welretor.job;

import android.content.Context;

import com.path.android.jobqueue.JobManager;

/**
 * Runs the jobs that talk to the API in the background.
 */
public class ApiJobManager extends JobManager {

    /**
     * Adds nothing to JobManager; the library's defaults apply.
     */
    public ApiJobManager(Context context) {
        super(context);
    }
}
