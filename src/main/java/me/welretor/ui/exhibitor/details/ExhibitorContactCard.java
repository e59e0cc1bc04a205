/*
 * Builds a contact card whose rows are rebuilt from the exhibitor view model on each setData call.
 * The rows are added in this order: website, email, phone, LinkedIn, Twitter, Facebook, and each
 * only when its field is not blank. updateViews first clears every row after the root layout's
 * first child. It then adds rows through addListItem, which sets mHasSomeData, and hides the card
 * when no row was added. Each row's click listener starts the matching intent (in-app web page,
 * email composer or dialer) and logs a button metric. An impression metric is sent only on the
 * first setData.
 */
package me.welretor.ui.exhibitor.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.welretor.EventConfigManager;
import me.welretor.R;
import me.welretor.analytics.Metric;
import me.welretor.analytics.TrackerConstants;
import me.welretor.image.Utils;
import me.welretor.ui.cards.BaseCardView;
import me.welretor.ui.phone.WebsiteFragmentActivity;
import me.welretor.ui.util.UIUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * This view has logic to load different views (LI Facebook, twitter, phone number, email and website) based on the data that it have.
 * The contact card is composed with inner list items at runtime according to the available data, and hidden if there is none.
 */
public class ExhibitorContactCard extends  BaseCardView{
    private Context mContext;

    /**
     * Click listeners read this field when they run, so they use the latest model passed to
     * setData.
     */
    private ExhibitorDetailsViewModel mData;

    /**
     * updateViews resets this to false and addListItem sets it to true. Its final value decides
     * whether the card is shown.
     */
    private boolean mHasSomeData;

    /**
     * The first child of this layout stays across updates, and every contact row is appended after
     * it.
     */
    @InjectView(R.id.contact_card_root_layout) LinearLayout mRootLayout;

    //To prevent tracking the  event multiple times.
    private boolean mHasBeenTracked = false;

    /**
     * Both shorter constructors delegate here, so every instance inflates and binds the layout
     * exactly once.
     */
    public ExhibitorContactCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public ExhibitorContactCard(Context context) {
        this(context, null);
    }

    public ExhibitorContactCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Rows are rebuilt before the impression is tracked. updateViews reads the model's fields
     * without a null check, so a null model throws.
     */
    public void setData(ExhibitorDetailsViewModel data) {
        mData = data;
        updateViews();
        trackCardImpression();
    }

    private void init() {
        // Passing this card as the root attaches the inflated layout to it. Injection must come
        // after inflation so that mRootLayout can be found.
        inflate(mContext, R.layout.card_contact, this);
        ButterKnife.inject(this);
    }

    private void updateViews() {
        // Clearing first keeps repeated setData calls from stacking duplicate rows.
        removeAllListItems();

        mHasSomeData = false;

        if (StringUtils.isNotBlank(mData.website)) {
            addListItem(R.drawable.ic_website, mData.website,  new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent webIntent = WebsiteFragmentActivity.createIntent(mContext, mData.website);
                    mContext.startActivity(webIntent);
                    trackExhibitorProfileButton(TrackerConstants.WEB_METADATA_KEY);
                }
            });
        }
        if (StringUtils.isNotBlank(mData.email)) {
            addListItem(R.drawable.ic_envelope, mData.email,  new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventName = EventConfigManager.getInstance(mContext).getEventConfig().getName();
                    // The subject line is built from a string resource filled with the current
                    // event's name. The last two arguments are passed as null.
                    Intent intent = UIUtils.newEmailIntent(mData.email,  mContext.getString(R.string.an_attendee_from_x_sent_you_a_message, eventName), null, null);
                    mContext.startActivity(intent);
                    trackExhibitorProfileButton(TrackerConstants.EMAIL_METADATA_KEY);
                }
            });
        }

        if (StringUtils.isNotBlank(mData.phoneNumber)) {
            addListItem(R.drawable.ic_telephone, mData.phoneNumber,  new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mData.phoneNumber));
                    mContext.startActivity(intent);
                    trackExhibitorProfileButton(TrackerConstants.PHONE_METADATA_KEY);
                }
            });
        }

        if (StringUtils.isNotBlank(mData.linkedIn)) {
            // Social rows show a fixed network label, not the stored handle or URL.
            addListItem(R.drawable.linkedin, R.string.linkedin,  new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent webIntent = WebsiteFragmentActivity.createIntent(mContext, mData.linkedIn);
                    mContext.startActivity(webIntent);
                    trackSocialButtonAction(TrackerConstants.LINKEDIN_METADATA_KEY);
                }
            });
        }
        if (StringUtils.isNotBlank(mData.twitter)) {
            addListItem(R.drawable.twitter, R.string.twitter,  new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Twitter value goes through Utils.createTwitterProfileUrl. The LinkedIn
                    // and Facebook values are opened as stored.
                    Intent webIntent = WebsiteFragmentActivity.createIntent(mContext, Utils.createTwitterProfileUrl(mData.twitter));
                    mContext.startActivity(webIntent);
                    trackSocialButtonAction(TrackerConstants.TWITTER_METADATA_KEY);
                }
            });
        }
        if (StringUtils.isNotBlank(mData.facebook)) {
            addListItem(R.drawable.facebook, R.string.facebook,  new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent webIntent = WebsiteFragmentActivity.createIntent(mContext, mData.facebook);
                    mContext.startActivity(webIntent);
                    trackSocialButtonAction(TrackerConstants.FACEBOOK_METADATA_KEY);
                }
            });
        }

        // The card hides when no row was added, and shows again when a later setData adds rows.
        if (!mHasSomeData) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    private void removeAllListItems() {
        // Removes every child from index 1 onward. With four children it removes three. With a
        // single child the count is 0 and nothing is removed.
        mRootLayout.removeViews(1, mRootLayout.getChildCount() - 1);
    }

    /**
     * Resolves the string resource and then delegates to the String overload.
     */
    private void addListItem(@DrawableRes int icon, @StringRes int title, OnClickListener onClickListener) {
        addListItem(icon, mContext.getString(title), onClickListener);
    }

    /**
     * Every added row sets mHasSomeData, which is how updateViews decides to show the card.
     */
    private void addListItem(@DrawableRes int icon, @Nullable String title, OnClickListener onClickListener) {
        mHasSomeData = true;
        ContactCardListItem listItem = new ContactCardListItem(mContext);
        listItem.setData(icon, title, onClickListener);
        mRootLayout.addView(listItem);
    }

    /**
     * mHasBeenTracked limits the impression to the first setData on this instance, so later models
     * are not reported. Each flag records whether that field was non-blank, which matches whether
     * its row was added.
     */
    private void trackCardImpression() {
        if (mData != null && !mHasBeenTracked){
            mHasBeenTracked = true;
            Metric.Builder.create().setMetricType(10).setIdentifier(TrackerConstants.EXHIBITOR_CONTACT_CARD_IMPRESSION)
                    .addMetadata(TrackerConstants.EXHIBITIOR_LINK_DISPLAY_METADATA_KEY, StringUtils.isNotBlank(mData.website))
                    .addMetadata(TrackerConstants.EMAIL_DISPLAY_METADATA_KEY, StringUtils.isNotBlank(mData.email))
                    .addMetadata(TrackerConstants.PHONE_DISPLAY_METADATA_KEY, StringUtils.isNotBlank(mData.phoneNumber))
                    .addMetadata(TrackerConstants.LINKEDIN_DISPLAY_METADATA_KEY, StringUtils.isNotBlank(mData.linkedIn))
                    .addMetadata(TrackerConstants.TWITTER_DISPLAY_METADATA_KEY, StringUtils.isNotBlank(mData.twitter))
                    .addMetadata(TrackerConstants.FACEBOOK_DISPLAY_METADATA_KEY, StringUtils.isNotBlank(mData.facebook))
                    .track();
        }
    }

    /**
     * Used by the website, email and phone rows. It sends the item id and row type, with the
     * filter id and user id as null.
     */
    private void trackExhibitorProfileButton(@NonNull String type) {
        if (mData != null) {
            Metric.Builder.create().setMetricType(5).setIdentifier(TrackerConstants.EXHIBITOR_PROFILE_BUTTON)
                    .addMetadata(TrackerConstants.ITEMID_METADATA_KEY, mData.itemId)
                    .addMetadata(TrackerConstants.TYPE_METADATA_KEY, type)
                    .addMetadata(TrackerConstants.FILTER_ID_METADATA_KEY, null)
                    .addMetadata(TrackerConstants.USERID_METADATA_KEY, null)
                    .track();
        }
    }

    /**
     * Social rows log a separate metric that names the network and the exhibitor profile view but
     * carries no item id.
     */
    private void trackSocialButtonAction(@NonNull String networkTrackerConstant) {
        Metric.Builder.create().setMetricType(5).setIdentifier(TrackerConstants.SOCIAL_NETWORK_BUTTON_USER_ACTION)
                .addMetadata(TrackerConstants.VIEW_METADATA_KEY, TrackerConstants.EXHIBITOR_PROFILE_VIEW)
                .addMetadata(TrackerConstants.NETWORK_METADATA_KEY, networkTrackerConstant)
                .track();
    }
}
