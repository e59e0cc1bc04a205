/*
 * Carries a user's profile as the API returns it, with a numeric id and a separate string userId.
 * The name, title, company and image URL can be changed in place; both ids have getters only.
 */
package me.welretor.model;

/**
 * A user of the app, as the API describes them.
 */
public class User {

    private long id;
    private String userId;
    private String firstName;
    private String lastName;
    private String title;
    private String company;
    /**
     * A URL; Utils.isUrlNoFaceImage can tell when it is the API's placeholder for a user without a
     * photo.
     */
    private String imageUrl;

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
