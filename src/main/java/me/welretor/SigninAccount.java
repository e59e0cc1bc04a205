/*
 * Immutable value holding a sign-in account's first name, last name, title, company and profile
 * picture Uri. The constructor sets them once and the getters only read them. SigninAccountHelper
 * builds these from account user data, so any field is null when the account holds no such entry.
 */
package me.welretor;

import android.net.Uri;

/**
 * A sign-in account found on the device, with the profile details kept with it.
 */
public class SigninAccount {

    private final String mFirstName;
    private final String mLastName;
    private final String mTitle;
    private final String mCompany;
    /**
     * Null when the account stored no picture value.
     */
    private final Uri mProfilePictureUri;

    public SigninAccount(String firstName, String lastName, String title, String company, Uri profilePictureUri) {
        mFirstName = firstName;
        mLastName = lastName;
        mTitle = title;
        mCompany = company;
        mProfilePictureUri = profilePictureUri;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCompany() {
        return mCompany;
    }

    public Uri getProfilePictureUri() {
        return mProfilePictureUri;
    }
}
