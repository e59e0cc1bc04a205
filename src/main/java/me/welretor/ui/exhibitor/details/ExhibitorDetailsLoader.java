/*
 * Builds the exhibitor view model off the main thread from three content provider queries: the
 * item row, the filters it is listed under sorted by name, and its booth. The result is cached in
 * mData, so a restarted loader delivers it again instead of querying.
 */
package me.welretor.ui.exhibitor.details;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import java.util.ArrayList;

import me.welretor.db.dao.WelreTorProvider;

import org.apache.commons.lang3.StringUtils;

/**
 * Loads an item, its categories and its booth. A blank id or one without a row gives an empty view
 * model.
 */
public class ExhibitorDetailsLoader extends AsyncTaskLoader<ExhibitorDetailsViewModel> {

    private final String mItemId;
    /**
     * Holds the last delivered result; deliverResult stores it and onStartLoading reuses it.
     */
    private ExhibitorDetailsViewModel mData;

    public ExhibitorDetailsLoader(Context context, String itemId) {
        super(context);
        mItemId = itemId;
    }

    @Override
    protected void onStartLoading() {
        // forceLoad is needed because AsyncTaskLoader does not start a load by itself when
        // started.
        if (mData != null) {
            deliverResult(mData);
        } else {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(ExhibitorDetailsViewModel data) {
        mData = data;
        super.deliverResult(data);
    }

    @Override
    public ExhibitorDetailsViewModel loadInBackground() {
        ExhibitorDetailsViewModel model = new ExhibitorDetailsViewModel();
        if (StringUtils.isBlank(mItemId)) {
            return model;
        }
        ContentResolver resolver = getContext().getContentResolver();
        try (Cursor item = resolver.query(WelreTorProvider.contentUri("items/" + mItemId), null, null, null, null)) {
            if (!item.moveToFirst()) {
                // With no row the model is returned before categoryList is set, so that list stays
                // null.
                return model;
            }
            model.itemId = string(item, "id");
            model.name = string(item, "name");
            model.imageUrl = string(item, "image_url");
            model.listId = string(item, "list_id");
            model.boothIdentifier = string(item, "booth_identifier");
            model.description = string(item, "description");
            model.location = string(item, "location");
            model.website = string(item, "website");
            model.email = string(item, "email");
            model.phoneNumber = string(item, "phone_number");
            model.linkedIn = string(item, "linkedin");
            model.twitter = string(item, "twitter");
            model.facebook = string(item, "facebook");
            // These flags are stored as integers, and any value other than 0 counts as true.
            model.canRequestInformation = item.getInt(item.getColumnIndexOrThrow("can_request_information")) != 0;
            model.hasRequestedInformation = item.getInt(item.getColumnIndexOrThrow("has_requested_information")) != 0;
            model.canMessage = item.getInt(item.getColumnIndexOrThrow("can_message")) != 0;
        }
        model.categoryList = new ArrayList<>();
        // Column 0 is the filter id and column 1 its name, matching the order of the Category
        // constructor's arguments.
        try (Cursor categories = resolver.query(WelreTorProvider.contentUri("filter/item/" + mItemId),
                new String[]{"filter.filter_id", "filter_name"}, null, null, "filter_name")) {
            while (categories.moveToNext()) {
                model.categoryList.add(new ExhibitorDetailsViewModel.Category(categories.getString(0), categories.getString(1)));
            }
        }
        try (Cursor booth = resolver.query(WelreTorProvider.contentUri("booth/item/" + mItemId), new String[]{"booth.id"}, null, null, null)) {
            // True only when a row comes back and its booth id is not null.
            model.linkedToBooth = booth.moveToFirst() && !booth.isNull(0);
        }
        return model;
    }

    private static String string(Cursor cursor, String column) {
        // Throws IllegalArgumentException when the column is missing, rather than reading index
        // -1.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
