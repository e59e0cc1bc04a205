/*
 * Holds one booth row: its id, its display name and the level it sits on, with the modification
 * date kept by BaseModel for syncing.
 */
package me.welretor.model;

/**
 * A booth on the event's floor plan.
 */
public class Booth extends BaseModel {

    private String id;
    private String boothName;
    private String levelId;

    public Booth(String id, String boothName, String levelId, long modifiedDate) {
        this.id = id;
        this.boothName = boothName;
        this.levelId = levelId;
        this.modifiedDate = modifiedDate;
    }

    public String getId() {
        return id;
    }

    public String getBoothName() {
        return boothName;
    }

    public String getLevelId() {
        return levelId;
    }
}
