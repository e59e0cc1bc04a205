package me.welretor.model;

import java.io.Serializable;

/**
 * An image held by the API.
 */
public class Image implements Serializable {

    /**
     * No setter or constructor assigns it. Serializable, so an Image can go in an Intent or
     * Bundle.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
