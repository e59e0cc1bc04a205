/*
 * Lays category labels out as stacked horizontal rows. Each label is measured, and a new row
 * starts when adding the label would pass the available width.
 */
package me.welretor.ui.exhibitor.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import me.welretor.R;

/**
 * Shows category labels in rows, starting a new row when the next label does not fit.
 */
public class CategoryLabelsLayout extends LinearLayout {

    public CategoryLabelsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<ExhibitorDetailsViewModel.Category> categoryList, String itemId) {
        removeAllViews();
        int margin = (int) getResources().getDimension(R.dimen.label_view_margin);
        // Before the first layout getWidth is 0, so the screen width stands in for the view's
        // width.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int maxRowWidth = width - getPaddingLeft() - getPaddingRight();
        LinearLayout row = null;
        int rowWidth = 0;
        for (ExhibitorDetailsViewModel.Category category : categoryList) {
            CategoryLabelView label = new CategoryLabelView(getContext());
            label.setData(category, itemId);
            label.setMargins(0, 0, margin, margin);
            label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // A label wider than a whole row still goes on an empty row by itself. With a maximum
            // of 300 and labels of 120, 120 and 120, the third label starts a second row, since
            // 360 > 300.
            if (row == null || (rowWidth + label.getWidthWithPadding() > maxRowWidth && row.getChildCount() > 0)) {
                row = new LinearLayout(getContext());
                addView(row);
                rowWidth = 0;
            }
            row.addView(label);
            rowWidth += label.getWidthWithPadding();
        }
    }
}
