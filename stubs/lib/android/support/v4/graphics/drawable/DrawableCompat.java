/* Stand-in for support-v4's DrawableCompat (wrap, setTint), handing on to the platform. */
package android.support.v4.graphics.drawable;

import android.graphics.drawable.Drawable;

public class DrawableCompat {

    /** A mutated copy, so a tint applies to this drawable only. */
    public static Drawable wrap(Drawable drawable) {
        return drawable.mutate();
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
