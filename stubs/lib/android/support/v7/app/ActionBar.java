/* Stand-in for appcompat-v7's ActionBar: wraps the platform action bar. */
package android.support.v7.app;

import android.graphics.drawable.Drawable;

/**
 * A concrete class wrapping the platform action bar in this stub, whereas appcompat's ActionBar is
 * abstract.
 */
public class ActionBar {

    private final android.app.ActionBar mActionBar;

    ActionBar(android.app.ActionBar actionBar) {
        mActionBar = actionBar;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        mActionBar.setBackgroundDrawable(drawable);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        mActionBar.setHomeButtonEnabled(enabled);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        mActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
