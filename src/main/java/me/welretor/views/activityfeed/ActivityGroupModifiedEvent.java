package me.welretor.views.activityfeed;

/**
 * Posted when the activities of a group have changed.
 */
public class ActivityGroupModifiedEvent {

    private final String mActivityGroupId;

    /**
     * The event is immutable and only carries the id of the changed group.
     */
    public ActivityGroupModifiedEvent(String activityGroupId) {
        mActivityGroupId = activityGroupId;
    }

    public String getActivityGroupId() {
        return mActivityGroupId;
    }
}
