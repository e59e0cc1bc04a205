package me.welretor.model.activityfeed;

/**
 * One activity of a group, parsed from its JSON (UpperCamelCase keys).
 */
public class ActivityFeedItem {

    /**
     * No setters; filled only through Gson.
     */
    private String userName;
    private String message;

    public String getUserName() {
        return userName;
    }

    public String getMessage() {
        return message;
    }
}
