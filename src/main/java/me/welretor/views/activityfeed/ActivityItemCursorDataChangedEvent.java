package me.welretor.views.activityfeed;

/**
 * Posted when the activity items have been reloaded. modifiedBefore is the time (ms) up to which
 * the groups reported modified cover the changes, or null when the changes are unknown.
 */
public class ActivityItemCursorDataChangedEvent {

    private final Long mModifiedBefore;

    /**
     * Long rather than long, so that null can stand for unknown changes.
     */
    public ActivityItemCursorDataChangedEvent(Long modifiedBefore) {
        mModifiedBefore = modifiedBefore;
    }

    public Long getModifiedBefore() {
        return mModifiedBefore;
    }
}
