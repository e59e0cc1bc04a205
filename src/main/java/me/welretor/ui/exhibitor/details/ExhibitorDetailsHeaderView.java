/*
 * Shows an exhibitor's name and logo in a collapsing app bar, and switches the activity's support
 * action bar between a solid primary-color background and a gradient as the header collapses or
 * expands. onFinishInflate binds the child views, builds both background drawables once and
 * registers this view as its own offset listener. setData must run after that, because it looks up
 * the action bar and chooses the image or no-image layout. Each scroll offset then moves the view
 * between SCRIM and NO_SCRIM, and the backgrounds are only reapplied when that state changes. A
 * logo impression metric is sent at most once per instance.
 */
package me.welretor.ui.exhibitor.details;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import me.welretor.R;
import me.welretor.StateManager;
import me.welretor.analytics.Metric;
import me.welretor.analytics.TrackerConstants;
import me.welretor.ui.util.UIUtils;

import org.apache.commons.lang3.StringUtils;

public class ExhibitorDetailsHeaderView extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {

	public static final int EXPANDED = 1;
	public static final int COLLAPSED = 2;
	public static final int SCRIM = 4;
	public static final int NO_SCRIM = 5;

	public @interface State {
	}

	/**
	 * Holds the last scrim mode that was applied. It starts at 0, which matches neither SCRIM nor
	 * NO_SCRIM, so the first offset callback always sets a background and a title.
	 */
	@State
	private int state;

	@InjectView(R.id.exhibitor_collapsing_layout)
	CollapsingToolbarLayout mCollapsingToolbarLayout;
	@InjectView(R.id.exhibitor_logo_imageView)
	ImageView mExhibitorLogoView;
	@InjectView(R.id.exhibitor_details_title)
	TextView mTitleTextView;

	private Context mContext;
	private ExhibitorDetailsViewModel mExhibitorDetailsViewModel;
	private ActionBar mActionBar;
	private Drawable mBrandActionBarDrawable;
	private Drawable mGradientActionBarDrawable;
	private int mPrimaryColor;
	private boolean mHasBeenTracked = false;

	public ExhibitorDetailsHeaderView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.mContext = context;
	}

	public ExhibitorDetailsHeaderView(Context context) {
		this(context, null);
	}

	public void setData(@NonNull ExhibitorDetailsViewModel exhibitorDetailsViewModel) {
		this.mExhibitorDetailsViewModel = exhibitorDetailsViewModel;
		// The view's context must be a ContextWrapper whose base context is an AppCompatActivity,
		// or this cast throws. mActionBar stays null until this line runs.
		this.mActionBar = ((AppCompatActivity) ((ContextWrapper) mContext).getBaseContext()).getSupportActionBar();

		if (StringUtils.isBlank(mExhibitorDetailsViewModel.imageUrl)) {
			headerNoImage();
		} else {
			headerWithImage();
		}

		trackImpression();
	}

	/**
	 * Called when the {@link AppBarLayout}'s layout changes, due to something like
	 * the view resizing, or the scroll position changing.
	 *
	 * @param appBarLayout   the layout which has changed
	 * @param verticalOffset the new vertical offset of the layout, relative to its top.
	 */
	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		if (mExhibitorDetailsViewModel != null) {
			// The visible height is the layout height plus the offset, which is negative while
			// scrolled. For example, with height 600 and minimum height 112, an offset of -400
			// leaves 200, which is below 224, so the header counts as collapsed. An offset of -300
			// leaves 300, which is not.
			if ((verticalOffset + mCollapsingToolbarLayout.getHeight()) < 2 * ViewCompat
					.getMinimumHeight(mCollapsingToolbarLayout)) {
				if (state != SCRIM) {
					setBrandedActionBar();
					// Collapsing Title View
					mCollapsingToolbarLayout.setTitle(mExhibitorDetailsViewModel.name);
				}
				state = SCRIM;
			} else {
				if (state != NO_SCRIM) {
					// setGradientActionBar does nothing when there is no image, so a header
					// without an image keeps its branded bar in this state.
					setGradientActionBar();
					mCollapsingToolbarLayout.setTitle(null);
				}
				state = NO_SCRIM;
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes the listener that onFinishInflate added.
		removeOnOffsetChangedListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);

		mCollapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.Title_Collapsed);

		// The primary color is resolved through UIUtils from the value StateManager returns, with
		// action_bar_background passed as the color resource. Both drawables are created here once
		// and reused on every scroll change.
		mPrimaryColor = UIUtils.getCustomColor(StateManager.getPrimaryColor(mContext), R.color.action_bar_background, mContext);
		mBrandActionBarDrawable = new ColorDrawable(mPrimaryColor);
		mGradientActionBarDrawable = ContextCompat.getDrawable(mContext, R.drawable.exhibitor_toolbar_gradient);

		addOnOffsetChangedListener(this);
	}

	/**
	 * Sets up the header with an image and updates the action bar
	 */
	private void headerWithImage() {
		setGradientActionBar();

		// The content scrim uses the primary color, so a collapsed image header ends in the same
		// color as the branded action bar.
		mCollapsingToolbarLayout.setContentScrimColor(mPrimaryColor);
		mCollapsingToolbarLayout.setBackgroundColor(getResources().getColor(R.color.white));

		Picasso.with(mContext).load(mExhibitorDetailsViewModel.imageUrl).fit().into(mExhibitorLogoView);
		mTitleTextView.setText(mExhibitorDetailsViewModel.name);
		mTitleTextView.setTextAppearance(mContext, R.style.Title_Expanded_Image);
	}

	/**
	 * Sets up the header without an image and updates the action bar
	 */
	private void headerNoImage() {
		setBrandedActionBar();

		mExhibitorLogoView.setVisibility(GONE);
		mCollapsingToolbarLayout.setBackgroundColor(mPrimaryColor);

		mTitleTextView.setText(mExhibitorDetailsViewModel.name);
		mTitleTextView.setTextAppearance(mContext, R.style.Title_Expanded_NoImage);

		// This assumes the parent is a CoordinatorLayout. The header is shortened to the no-image
		// height because there is no logo to fill it.
		CoordinatorLayout.LayoutParams parentLP = (CoordinatorLayout.LayoutParams) getLayoutParams();
		parentLP.height = (int) getResources().getDimension(R.dimen.exhibitor_details_header_min_height_no_image);
	}

	/**
	 * Sets the action bar background to simple color
	 */
	private void setBrandedActionBar() {
		mActionBar.setBackgroundDrawable(mBrandActionBarDrawable);
	}

	/**
	 * Sets the action bar background to a gradient
	 */
	private void setGradientActionBar() {
		// The gradient is applied only when an image URL is present, so the branded background is
		// never replaced on exhibitors without an image.
		if (mExhibitorDetailsViewModel != null && StringUtils.isNotBlank(mExhibitorDetailsViewModel.imageUrl)) {
			mActionBar.setBackgroundDrawable(mGradientActionBarDrawable);
		}
	}

	/**
	 * Tracks the exhibitor logo impression
	 */
	private void trackImpression() {
		if (mExhibitorDetailsViewModel != null && !mHasBeenTracked) {
			mHasBeenTracked = true;

			// The metadata records the item id and whether a logo URL was present, which tells an
			// image impression apart from a text-only one.
			Metric.Builder.create()
					.setMetricType(10)
					.setIdentifier(TrackerConstants.EXHIBITOR_PROFILE_LOGO_IMPRESSION)
					.addMetadata(TrackerConstants.ITEMID_METADATA_KEY, mExhibitorDetailsViewModel.itemId)
					.addMetadata(TrackerConstants.PROFILE_LOGO_DISPLAY_METADATA_KEY, StringUtils.isNotBlank(mExhibitorDetailsViewModel.imageUrl))
					.track();
		}
	}
}
