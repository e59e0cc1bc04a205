/*
 * Writes one item's requested-information flag through the app's content provider, storing the
 * boolean as 1 or 0 in the has_requested_information column.
 */
package me.welretor.ui.itemlists;

import android.content.ContentValues;
import android.content.Context;

import me.welretor.db.dao.WelreTorProvider;

/**
 * Keeps an item's information request state in the cache.
 */
public class RequestInformationHelper {

    public static void updateItem(Context context, String itemId, boolean hasRequestedInformation) {
        ContentValues values = new ContentValues();
        values.put("has_requested_information", hasRequestedInformation ? 1 : 0);
        // Targets the items/<itemId> URI with null selection arguments, so the provider's handling
        // of that path decides which rows change.
        context.getContentResolver().update(WelreTorProvider.contentUri("items/" + itemId), values, null, null);
    }
}
