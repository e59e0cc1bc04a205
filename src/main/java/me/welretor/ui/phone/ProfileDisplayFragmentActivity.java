/*
 * Hosts the profile fragment in the navigation-drawer base activity and exposes, through
 * getProfileUserId, the user id passed in its intent.
 */
package me.welretor.ui.phone;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import me.welretor.ui.BaseNavigationDrawerFragmentActivity;
import me.welretor.ui.user.profilev2.ProfileV2Fragment;

/**
 * Shows a user's profile; the user id comes in the extra "ARGS".
 */
public class ProfileDisplayFragmentActivity extends BaseNavigationDrawerFragmentActivity {

    public static Intent createIntent(Context context, String userId) {
        return new Intent(context, ProfileDisplayFragmentActivity.class).putExtra("ARGS", userId);
    }

    @Override
    protected Fragment createMainFragment() {
        return new ProfileV2Fragment();
    }

    /**
     * Returns null when the intent lacks the "ARGS" extra, for example when the screen was started
     * without createIntent.
     */
    public String getProfileUserId() {
        return getIntent().getStringExtra("ARGS");
    }
}
