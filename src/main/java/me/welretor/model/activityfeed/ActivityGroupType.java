package me.welretor.model.activityfeed;

/**
 * The kinds of activity group; stored as the ordinal.
 */
public enum ActivityGroupType {
    /**
     * Reordering entries changes the meaning of stored ordinals.
     */
    DEFAULT,
    TARGET
}
