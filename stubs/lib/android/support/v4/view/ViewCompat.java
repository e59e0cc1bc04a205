/*
 * Stand-in for support-v4's ViewCompat (getMinimumHeight only), handing on to the platform. It takes
 * the place of the r7 class, which lacks the method.
 */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static int getMinimumHeight(View view) {
        return view.getMinimumHeight();
    }
}
