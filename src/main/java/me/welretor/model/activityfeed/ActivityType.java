package me.welretor.model.activityfeed;

/**
 * The kinds of activity; stored as the ordinal, so new kinds go at the end.
 */
public enum ActivityType {
    /**
     * Removing or reordering entries would also remap stored values.
     */
    UNKNOWN,
    ITEM_CHECKEDIN,
    ITEM_FAVORITED,
    USER_FOLLOWED,
    ITEM_RATED,
    USER_GROUP_JOINED,
    SESSION_ADDED_TO_AGENDA,
    PROMOTED_POST,
    TREND,
    POLL,
    UPCOMING_SESSIONS,
    SURVEYS_TO_COMPLETE,
    RATINGS_TO_COMPLETE,
    SATISFACTION
}
