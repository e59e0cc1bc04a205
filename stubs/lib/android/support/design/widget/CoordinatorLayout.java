/*
 * Stand-in for the design library's CoordinatorLayout: a FrameLayout with its own LayoutParams and
 * a status bar colour. Its first child that is not an AppBarLayout is the scrolling child: it is
 * laid out below the AppBarLayout, as tall as the space left once the header has collapsed, and
 * its scroll moves the AppBarLayout up by min(scrollY, its height - its first child's minimum
 * height), which the AppBarLayout's listeners hear as a negative offset. No other behaviours.
 */
package android.support.design.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    private AppBarLayout mAppBar;
    private View mScrollingChild;
    private int mOffset;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours the window's status bar when the layout sits directly in an activity. */
    public void setStatusBarBackgroundColor(int color) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().setStatusBarColor(color);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof AppBarLayout) {
            mAppBar = (AppBarLayout) child;
        } else if (mScrollingChild == null) {
            mScrollingChild = child;
            child.setOnScrollChangeListener((view, x, y, oldX, oldY) -> followScroll());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an AppBarLayout child and a second child this throws, unlike the design
        // library's CoordinatorLayout, which lays out any children.
        int collapsedHeight = mAppBar.getChildAt(0).getMinimumHeight();
        mScrollingChild.measure(MeasureSpec.makeMeasureSpec(mScrollingChild.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - collapsedHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mOffset = 0;
        followScroll();
    }

    private void followScroll() {
        int range = mAppBar.getHeight() - mAppBar.getChildAt(0).getMinimumHeight();
        int offset = -Math.min(mScrollingChild.getScrollY(), range);
        mAppBar.offsetTopAndBottom(offset - mOffset);
        mOffset = offset;
        mScrollingChild.offsetTopAndBottom(mAppBar.getBottom() - mScrollingChild.getTop());
        mAppBar.dispatchOffsetChanged(offset);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
