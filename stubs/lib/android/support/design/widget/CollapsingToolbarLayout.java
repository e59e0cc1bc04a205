/*
 * Stand-in for the design library's CollapsingToolbarLayout: a FrameLayout whose title goes to the
 * Toolbar inside it. Without scrolling there is no collapse, so the content scrim is not drawn.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toolbar;

public class CollapsingToolbarLayout extends FrameLayout {

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
