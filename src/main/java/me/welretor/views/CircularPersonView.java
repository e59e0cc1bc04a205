package me.welretor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import org.apache.commons.lang3.StringUtils;

import me.welretor.R;
import me.welretor.analytics.Metric;
import me.welretor.analytics.TrackerConstants;
import me.welretor.model.User;
import me.welretor.ui.phone.ProfileDisplayFragmentActivity;

/**
 * A person's photo. Tapping it opens the person's profile, unless its owner set a click listener
 * of its own or turned this off with {@link #shouldHandleClicks(boolean)}.
 */
public class CircularPersonView extends ImageView {

    private static final int PHOTO_SIZE_PX = 96;

    private User mUser;
    private String mTrackingView;
    private boolean mHandleClicks = true;

    public CircularPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is made clickable so that taps reach performClick even when no listener is set.
        setClickable(true);
        setImageResource(R.drawable.ic_person);
    }

    /** Shows the user's photo, size times the base photo size; clicks are tracked on trackingView. */
    public void setUserData(User user, int size, String trackingView) {
        mUser = user;
        mTrackingView = trackingView;
        // A null or blank image URL shows the default person icon instead.
        if (StringUtils.isNotBlank(user.getImageUrl())) {
            // Size scales the base size of 96 px. For example, size 2 loads the image cropped to
            // 192 by 192 px.
            Picasso.with(getContext()).load(user.getImageUrl()).placeholder(R.drawable.ic_person)
                    .resize(size * PHOTO_SIZE_PX, size * PHOTO_SIZE_PX).centerCrop().into(this);
        } else {
            setImageResource(R.drawable.ic_person);
        }
    }

    public void shouldHandleClicks(boolean handleClicks) {
        mHandleClicks = handleClicks;
    }

    @Override
    public boolean performClick() {
        // The profile opens only when handling is on, no click listener is set and a user was
        // given.
        if (mHandleClicks && !hasOnClickListeners() && mUser != null) {
            getContext().startActivity(ProfileDisplayFragmentActivity.createIntent(getContext(), mUser.getUserId()));
            Metric.Builder.create().setMetricType(5).setIdentifier(TrackerConstants.PROFILE_PICTURE_BUTTON_USER_ACTION)
                    .addMetadata(TrackerConstants.VIEW_METADATA_KEY, mTrackingView)
                    .addMetadata(TrackerConstants.USERID_METADATA_KEY, mUser.getUserId())
                    .track();
        }
        // super still runs, so sound and any click listener behave as on a plain view.
        return super.performClick();
    }
}
