package me.welretor.db.tables;

import android.net.Uri;

import me.welretor.db.dao.WelreTorProvider;

/**
 * The booth table's content URI.
 */
public class BoothTable {

    /**
     * Built with the same provider helper the booth/item queries use.
     */
    public static final Uri CONTENT_URI = WelreTorProvider.contentUri("booth");
}
