/*
 * Opened through createExhibitorGridFragmentIntent, which puts the category's name and id into the
 * intent extras; onCreate uses the name as the screen's title.
 */
package me.welretor.ui.exhibitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The grid of the exhibitors listed under a category; the category comes in the extras.
 */
public class ExhibitorGridFragmentActivity extends Activity {

    private static final String EXTRA_CATEGORY_NAME = "categoryName";
    private static final String EXTRA_CATEGORY_ID = "categoryId";

    /**
     * Build the intent here rather than by hand, so the extras carry the keys the activity reads.
     */
    public static Intent createExhibitorGridFragmentIntent(String categoryName, String categoryId, Context context) {
        return new Intent(context, ExhibitorGridFragmentActivity.class)
                .putExtra(EXTRA_CATEGORY_NAME, categoryName)
                .putExtra(EXTRA_CATEGORY_ID, categoryId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_CATEGORY_NAME));
    }
}
