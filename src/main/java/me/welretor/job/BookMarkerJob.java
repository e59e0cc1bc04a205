package me.welretor.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import me.welretor.api.ServerApi;
import me.welretor.cache.UserContextCacheImpl;

/**
 * Flips an item's bookmark: at once in the user's cache when the job is added, then on the API.
 */
public class BookMarkerJob extends Job {

    private final String mItemId;
    /**
     * Set in onAdded, so onRun sends exactly the state the cache already shows.
     */
    private boolean mBookmarked;

    public BookMarkerJob(String itemId) {
        // Priority 1.
        super(new Params(1));
        mItemId = itemId;
    }

    @Override
    public void onAdded() {
        // The cache flips before the API call, so the UI changes even if onRun later fails.
        mBookmarked = UserContextCacheImpl.getInstance().toggleFavorite(mItemId);
    }

    @Override
    public void onRun() throws Throwable {
        ServerApi.setBookmark(mItemId, mBookmarked);
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A failed call is not retried.
        return false;
    }
}
