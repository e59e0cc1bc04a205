/*
 * Shows an item's name with a rating bar; when the user changes the bar, the rounded rating is
 * sent to the API for the current item. setItemData binds an item or hides the card, and records
 * one impression metric per card instance.
 */
package me.welretor.ui.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.TextView;

import me.welretor.R;
import me.welretor.analytics.Metric;
import me.welretor.analytics.TrackerConstants;
import me.welretor.api.ServerApi;

/**
 * Lets the user rate an item; a rating is sent to the API.
 */
public class RatingCardView extends BaseCardView {

    private final TextView mNameView;
    private final RatingBar mRatingBar;
    private String mItemId;
    /**
     * Set on the first bind, so a reused card that is bound to another item does not track an
     * impression again.
     */
    private boolean mHasBeenTracked = false;

    public RatingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.card_rating, this);
        mNameView = (TextView) findViewById(R.id.rating_card_item_name);
        mRatingBar = (RatingBar) findViewById(R.id.rating_card_rating_bar);
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // fromUser keeps the setRating call in setItemData from sending a rating;
                // Math.round turns 3.5 stars into 4.
                if (fromUser && mItemId != null) {
                    ServerApi.rateItem(mItemId, Math.round(rating));
                }
            }
        });
    }

    /**
     * Shows the item with the user's rating (null for none) and tracks the card's impression
     * under trackingIdentifier. Without an item the card hides.
     */
    public void setItemData(String itemId, String name, Integer rating, String trackingIdentifier) {
        // Stored before the null check, so a hidden card also stops sending ratings for its
        // previous item.
        mItemId = itemId;
        if (itemId == null) {
            setVisibility(GONE);
            return;
        }
        mNameView.setText(name);
        mRatingBar.setRating(rating == null ? 0 : rating);
        if (!mHasBeenTracked) {
            mHasBeenTracked = true;
            Metric.Builder.create().setMetricType(10).setIdentifier(trackingIdentifier)
                    .addMetadata(TrackerConstants.ITEMID_METADATA_KEY, itemId)
                    .track();
        }
    }
}
