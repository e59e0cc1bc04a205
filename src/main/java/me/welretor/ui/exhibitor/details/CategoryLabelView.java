/*
 * Shows one category name as a single-line, tinted, rounded label. A tap opens the exhibitor grid
 * screen for that category's name and id and records a filter-tap metric. The constructors style
 * the view once through init. setData must be called before any tap, because the click handler
 * reads the category that setData stores. setMargins and getWidthWithPadding let a parent place
 * labels in a LinearLayout and measure the horizontal space each label takes, margins included.
 */
package me.welretor.ui.exhibitor.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.welretor.R;
import me.welretor.analytics.Metric;
import me.welretor.analytics.TrackerConstants;
import me.welretor.ui.exhibitor.ExhibitorGridFragmentActivity;
import me.welretor.ui.util.UIUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * View that displays a category label in the header view.
 * Listens for click event and handles click event to open ExhibitorGridFragmentActivity
 */
public class CategoryLabelView extends TextView{

	/**
	 * Width cap in dp, converted to pixels in init. Longer names are cut with an ellipsis at the
	 * end.
	 */
	private static final int MAX_WIDTH_DP = 160;

    /**
     * Used only as metric metadata. A blank value suppresses the tap metric in
     * trackFilterTapAction.
     */
    private String mItemId;
    private ExhibitorDetailsViewModel.Category mCategory;
	private Context mContext;

	public CategoryLabelView(Context context) {
		this(context, null);
	}

	public CategoryLabelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CategoryLabelView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}

	/**
	 * categoryName is read right away, so a null category throws here.
	 */
	public void setData(ExhibitorDetailsViewModel.Category category, String itemId) {
        mCategory = category;
        mItemId = itemId;
		setText(mCategory.categoryName);
	}
	
	/**
	 * Replaces any current layout params with new WRAP_CONTENT LinearLayout params, so the margins
	 * apply only inside a LinearLayout parent.
	 */
	public void setMargins(int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llp.setMargins(left, top, right, bottom);
		setLayoutParams(llp);
	} 
	
	/**
	 * Needs a completed measure pass and LinearLayout params, for example ones set by setMargins,
	 * or the cast fails. Example: a measured width of 120px with 8px margins on each side returns
	 * 136.
	 */
	public int getWidthWithPadding() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
		return getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
	}
	
	private void init() {
		int primaryColor = UIUtils.getDarkerPrimaryColor(mContext);
		int backgroundColor = UIUtils.getLighterPrimaryColorWithLAB(mContext);
		
		setMaxWidth(UIUtils.convertDPtoPX(MAX_WIDTH_DP, mContext));
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.END);
		setTextColor(primaryColor);
		
		// Wrapping the drawable lets it take the lighter primary tint as the label background.
		Drawable drawable = DrawableCompat.wrap(mContext.getResources().getDrawable(R.drawable.rounded_corner_rectangle));
		DrawableCompat.setTint(drawable, backgroundColor);
		setBackgroundDrawable(drawable);

		int padding = (int)mContext.getResources().getDimension(R.dimen.label_view_padding);
		setPadding(padding, padding, padding, padding);
		
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// mCategory is read with no null check, so a tap before setData throws before any
				// activity starts.
				Intent exhibitorGridFragmentActivityIntent = ExhibitorGridFragmentActivity.createExhibitorGridFragmentIntent(mCategory.categoryName, mCategory.categoryId, mContext);
				mContext.startActivity(exhibitorGridFragmentActivityIntent);
                trackFilterTapAction();
            }
		});
	}

    private void  trackFilterTapAction() {
        // The metric is sent only with a category and a non-blank item id. The user id is always
        // sent as null.
        if (mCategory != null && StringUtils.isNotBlank(mItemId)){
            Metric.Builder.create().setMetricType(5).setIdentifier(TrackerConstants.EXHIBITOR_PROFILE_BUTTON)
                    .addMetadata(TrackerConstants.ITEMID_METADATA_KEY, mItemId)
                    .addMetadata(TrackerConstants.TYPE_METADATA_KEY, TrackerConstants.FILTER_WORD_METADATA_KEY)
                    .addMetadata(TrackerConstants.FILTER_ID_METADATA_KEY, mCategory.categoryId)
                    .addMetadata(TrackerConstants.USERID_METADATA_KEY, null)
                    .track();
        }
    }
}
