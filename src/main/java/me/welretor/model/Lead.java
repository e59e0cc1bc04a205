package me.welretor.model;

/**
 * A lead: a user's request for information about an item.
 */
public class Lead {

    private String id;
    /**
     * The id of the item the information was requested about.
     */
    private String itemId;
}
