/*
 * Stand-in for the design library's CollapsingToolbarLayout: a FrameLayout whose title goes to the
 * Toolbar inside it, and whose Toolbar stays pinned at the visible top while its AppBarLayout is
 * scrolled up. The content scrim is not drawn.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toolbar;

public class CollapsingToolbarLayout extends FrameLayout {

    private final AppBarLayout.OnOffsetChangedListener mPinToolbar = (appBarLayout, verticalOffset) -> {
        Toolbar toolbar = findToolbar();
        if (toolbar != null) {
            toolbar.setTranslationY(-verticalOffset);
        }
    };

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof AppBarLayout) {
            ((AppBarLayout) getParent()).addOnOffsetChangedListener(mPinToolbar);
        }
    }

    public void setTitle(CharSequence title) {
        Toolbar toolbar = findToolbar();
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setCollapsedTitleTextAppearance(int resId) {
        Toolbar toolbar = findToolbar();
        if (toolbar != null) {
            toolbar.setTitleTextAppearance(getContext(), resId);
        }
    }

    public void setContentScrimColor(int color) {
    }

    private Toolbar findToolbar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Toolbar) {
                return (Toolbar) child;
            }
        }
        return null;
    }
}
