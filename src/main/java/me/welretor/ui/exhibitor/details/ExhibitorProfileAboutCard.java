/*
 * Renders an exhibitor's about card: request-information and request-meeting buttons, category
 * labels, a booth button that opens the map, and an HTML description. Every constructor calls
 * init, which inflates the layout, binds the views and attaches click listeners that read mData
 * only when clicked. setData stores the model and calls updateViews, which sets each section's
 * visibility and hides the whole card when no section has content. A successful information
 * request or cancellation flips hasRequestedInformation on the model and reruns updateViews. The
 * impression metric is sent at most once, on the first visible render, while button metrics are
 * sent on every click.
 */
package me.welretor.ui.exhibitor.details;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import me.welretor.R;
import me.welretor.analytics.Metric;
import me.welretor.analytics.TrackerConstants;
import me.welretor.api.ServerApi;
import me.welretor.api.impl.base.ApiResponse;
import me.welretor.api.network.NetworkRequestProgressDialogCallback;
import me.welretor.api.services.ResponseException;
import me.welretor.cloudconfig.CloudConfigSetting;
import me.welretor.model.Lead;
import me.welretor.ui.ItemDetailsWebView;
import me.welretor.ui.MapsActivity;
import me.welretor.ui.cards.BaseCardView;
import me.welretor.ui.itemlists.RequestInformationHelper;
import me.welretor.ui.util.UIUtils;
import me.welretor.util.CloudConfigFileManager;

import org.apache.commons.lang3.StringUtils;

/**
 * A Card displaying exhibitor profile about data.
 *
 */
public class ExhibitorProfileAboutCard extends BaseCardView {

	private Context mContext;
	private ExhibitorDetailsViewModel mData;
	/**
	 * Set by the first impression, so later calls to updateViews, for example after a request
	 * completes, do not send it again.
	 */
	private boolean mHasBeenTracked = false;

	@ColorInt
	private int mPrimaryColor;
	@ColorInt
	private int mDisabledColor;

	@InjectView(R.id.exhibitor_profile_card_request_layout)
	LinearLayout mRequestLayout;
	@InjectView(R.id.exhibitor_profile_card_labels_view)
	CategoryLabelsLayout mLabelsLayout;
	@InjectView(R.id.exhibitor_profile_card_request_information_button)
	Button mRequestInformationButton;
	@InjectView(R.id.exhibitor_profile_card_request_meeting_button)
	Button mRequestMeetingButton;
	@InjectView(R.id.exhibitor_profile_card_booth_button)
	Button mBoothButton;
	@InjectView(R.id.exhibitor_profile_card_description_webview)
	ItemDetailsWebView mDescriptionWebView;
	@InjectView(R.id.exhibitor_card_booth_button_divider)
	View mBoothButtonDivider;
	@InjectView(R.id.exhibitor_card_description_webview_divider)
	View mDescriptionDivider;
	@InjectView(R.id.exhibitor_profile_card_labels_view_divider)
	View mLabelsDivider;

	public ExhibitorProfileAboutCard(Context context) {
		super(context);
		init(context);
	}

	public ExhibitorProfileAboutCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ExhibitorProfileAboutCard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Set the viewModel data
	 */
	public void setData(ExhibitorDetailsViewModel data) {
		mData = data;
		updateViews();
	}

	/**
	 * Initializes the view, sets colors, button listeners, and states
	 *
	 * @param context the base context
	 */
	private void init(Context context) {
		mContext = context;
		inflate(mContext, R.layout.card_exhibitor_profile_about, this);
		ButterKnife.inject(this);

		mPrimaryColor = UIUtils.getPrimaryColor(mContext);
		// Used to grey out the request-information button after a request has been sent.
		mDisabledColor = mContext.getResources().getColor(R.color.scanned_lead_gray_color);

		mRequestInformationButton.setTextColor(mPrimaryColor);
		UIUtils.updateTextViewDrawableTint(mRequestInformationButton, mPrimaryColor);
		mRequestInformationButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click before setData does nothing. The tracking call below also skips, because
				// it checks mData itself.
				if (mData != null) {
					// The model's flag decides whether this click sends a new request or cancels
					// the existing one.
					if (!mData.hasRequestedInformation) {
						sendInformationRequest();
					} else {
						cancelInformationRequest();
					}
				}

				trackExhibitorProfileButtonAction(TrackerConstants.REQUEST_INFO_METADATA_KEY);
			}
		});

		mRequestMeetingButton.setTextColor(mPrimaryColor);
		UIUtils.updateTextViewDrawableTint(mRequestMeetingButton, mPrimaryColor);
		mRequestMeetingButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mData != null) {
					// The meeting request screen is opened with only the exhibitor's item id.
					mContext.startActivity(SendMessageFragmentActivity.createIntent(mContext, mData.itemId));
					trackExhibitorProfileButtonAction(TrackerConstants.REQUEST_MEETING_METADATA_KEY);
				}
			}
		});

		mBoothButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				performViewOnMapsOperation();
				trackExhibitorProfileButtonAction(TrackerConstants.MAP_METADATA_KEY);
			}
		});

		mDescriptionWebView.loadCardBackgroundColor();
	}

	/**
	 * Updates the view according to the current data state
	 */
	private void updateViews() {
		// Becomes true when any section has something to show. It decides the visibility of the
		// whole card at the end.
		boolean shouldShow = false;

		// Show/Hide/Disable Request Information Button
		mRequestInformationButton.setVisibility(shouldShowRequestInfo() ? VISIBLE : INVISIBLE);
		// A request that has already been sent relabels the button, greys it out, makes it
		// unclickable and keeps the card visible on its own.
		if (mData.hasRequestedInformation) {
			mRequestInformationButton.setText(R.string.request_sent);
			mRequestInformationButton.setTextColor(mDisabledColor);
			UIUtils.updateTextViewDrawableTint(mRequestInformationButton, mDisabledColor);
			mRequestInformationButton.setClickable(false);
			shouldShow = true;
		}

		// Show/Hide Request Meeting Button
		mRequestMeetingButton.setVisibility(shouldShowRequestMeeting() ? VISIBLE : INVISIBLE);

		// If both Request buttons are hidden, hide layout
		if (!shouldShowRequestInfo() && !shouldShowRequestMeeting()) {
			// The individual buttons use INVISIBLE so they keep their space while one is shown.
			// Only when neither qualifies is the container removed from the layout.
			mRequestLayout.setVisibility(GONE);
		} else {
			shouldShow = true;
		}

		// Show/Hide Categories Layout
		if (mData.categoryList == null || mData.categoryList.isEmpty()) {
			// The divider is hidden together with the labels, so no stray line is left behind.
			mLabelsLayout.setVisibility(GONE);
			mLabelsDivider.setVisibility(GONE);
		} else {
			mLabelsLayout.setData(mData.categoryList, mData.itemId);
			shouldShow = true;
		}

		// Show/Hide/Enable View On Map Button
		if (mData.isLinkedToBooth()) {
			mBoothButton.setVisibility(VISIBLE);
			mBoothButtonDivider.setVisibility(VISIBLE);
			mBoothButton.setTextColor(mPrimaryColor);
			// The label is filled in from the booth_x format string with the exhibitor's booth
			// identifier.
			mBoothButton.setText(mContext.getString(R.string.booth_x, mData.boothIdentifier));
			UIUtils.updateTextViewDrawableTint(mBoothButton, mPrimaryColor);
			shouldShow = true;
		} else {
			mBoothButton.setVisibility(GONE);
			mBoothButtonDivider.setVisibility(GONE);
			// Clears the compound drawables, so a hidden booth button keeps no icon.
			mBoothButton.setCompoundDrawables(null, null, null, null);
		}

		// Show/Hide Description
		if (StringUtils.isNotBlank(mData.description)) {
			mDescriptionWebView.setVisibility(VISIBLE);
			mDescriptionDivider.setVisibility(VISIBLE);
			// The description is handed to the web view as HTML content, without the default
			// padding.
			mDescriptionWebView.loadDataWithoutDefaultPadding(mData.description);
			shouldShow = true;
		} else {
			mDescriptionWebView.setVisibility(GONE);
			mDescriptionDivider.setVisibility(GONE);
		}

		// Show/Hide Card Region
		if (!shouldShow) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			// The impression is only recorded when the card is actually shown.
			trackCardImpression();
		}
	}

	/**
	 * Determines if Information Request should be shown
	 */
	private boolean shouldShowRequestInfo() {
		// Both the cloud configuration switch and the per-exhibitor flag must be true. If either
		// is off, the button is hidden.
		return CloudConfigFileManager.isSettingEnabled(mContext, CloudConfigSetting.EXHIBITOR_REQUEST_INFORMATION_ENABLED) && mData.canRequestInformation;
	}

	/**
	 * Determines if Meeting Button should be shown
	 */
	private boolean shouldShowRequestMeeting() {
		return CloudConfigFileManager.isSettingEnabled(mContext, CloudConfigSetting.EXHIBITOR_MESSAGING_ENABLED) && mData.canMessage;
	}

	/**
	 * Sends a request for exhibitor information and updates the view accordingly
	 */
	private void sendInformationRequest() {
		// The callback shows a progress dialog with the given sending and sent strings. On success
		// it marks the model, re-renders the card and passes the item's state to
		// RequestInformationHelper. onError leaves the flag and the views unchanged.
		ServerApi.sendInformationRequest(mData.itemId,
				new NetworkRequestProgressDialogCallback<List<Lead>>(mContext, R.string.sending_information_request_, R.string.request_sent) {
					@Override
					public void onResult(ApiResponse<List<Lead>> response) {
						mData.hasRequestedInformation = true;
						updateViews();
						RequestInformationHelper.updateItem(mContext, mData.itemId, true);
					}

					@Override
					public void onError(ResponseException responseException) {
						// TODO handle error
					}
				});
	}

	/**
	 * Cancels a previously requested exhibitor information and updates the view accordingly
	 */
	private void cancelInformationRequest() {
		ServerApi.cancelInformationRequest(mData.itemId,
				new NetworkRequestProgressDialogCallback<List<Lead>>(mContext, R.string.cancelling_information_request_, R.string.request_cancelled) {
					@Override
					public void onResult(ApiResponse<List<Lead>> response) {
						mData.hasRequestedInformation = false;
						updateViews();
						RequestInformationHelper.updateItem(mContext, mData.itemId, true);
					}

					@Override
					public void onError(ResponseException responseException) {
						// TODO handle error
					}
				});
	}

	/**
	 * Launches a maps activity that takes the user to the map with the exhibitor selected
	 */
	private void performViewOnMapsOperation() {
		if (mData != null) {
			Intent mapsIntent = new Intent(mContext, MapsActivity.class);
			// The item id is passed to MapsActivity under the "ARGS" extra.
			mapsIntent.putExtra("ARGS", mData.itemId);
			mContext.startActivity(mapsIntent);
		}
	}

	/**
	 * Tracks the impression of this card
	 */
	private void trackCardImpression() {
		if (mData != null && !mHasBeenTracked) {
			mHasBeenTracked = true;

			String mapDisplayState;
			// The map state is chosen in order of precedence: a booth link reports MAP, otherwise
			// a non-blank location reports DISPLAY, otherwise NOT_DISPLAYED. For example, an
			// exhibitor with no booth but with the location "Hall A" reports DISPLAY.
			if (mData.isLinkedToBooth()) {
				mapDisplayState = TrackerConstants.MAP_METADATA_KEY;
			} else if (StringUtils.isNotBlank(mData.location)) {
				mapDisplayState = TrackerConstants.DISPLAY_METADATA_KEY;
			} else {
				mapDisplayState = TrackerConstants.NOT_DISPLAYED_METADATA_KEY;
			}

			// The request flags are evaluated again at tracking time, so they match the buttons
			// that were just shown. The categories are sent as the list's toString, or null when
			// there is no list.
			Metric.Builder.create()
					.setMetricType(10)
					.setIdentifier(TrackerConstants.EXHIBITOR_ABOUT_CARD_IMPRESSION)
					.addMetadata(TrackerConstants.PROFILE_LOGO_DISPLAY_METADATA_KEY, null)
					.addMetadata(TrackerConstants.REQUEST_INFO_DISPLAY_METADATA_KEY, shouldShowRequestInfo())
					.addMetadata(TrackerConstants.REQUEST_MEETING_DISPLAY_METADATA_KEY, shouldShowRequestMeeting())
					.addMetadata(TrackerConstants.MAP_DISPLAY_METADATA_KEY, mapDisplayState)
					.addMetadata(TrackerConstants.CATEGORIES_DISPLAY_METADATA_KEY, mData.categoryList != null ? mData.categoryList.toString() : null)
					.track();
		}
	}

	/**
	 * Tracks any of the exhibitor profile button actions.
	 *
	 * @param type Type of button pressed
	 */
	private void trackExhibitorProfileButtonAction(@NonNull String type) {
		if (mData != null) {
			// Each click sends the item id and the button type, with the filter and user id left
			// null.
			Metric.Builder.create()
					.setMetricType(5)
					.setIdentifier(TrackerConstants.EXHIBITOR_PROFILE_BUTTON)
					.addMetadata(TrackerConstants.ITEMID_METADATA_KEY, mData.itemId)
					.addMetadata(TrackerConstants.TYPE_METADATA_KEY, type)
					.addMetadata(TrackerConstants.FILTER_ID_METADATA_KEY, null)
					.addMetadata(TrackerConstants.USERID_METADATA_KEY, null)
					.track();
		}
	}
}
