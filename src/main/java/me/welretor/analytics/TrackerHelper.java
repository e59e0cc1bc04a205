/*
 * Maps the screen a context is showing to an analytics view label and, for profile screens, to a
 * user id. Both methods run the same check: they look at the main fragment only when the context
 * is a BaseNavigationDrawerFragmentActivity. Any other context, or a fragment that matches no
 * branch, gives null. The context is kept from construction and read again on each call, so each
 * result follows whichever fragment is current at that moment.
 */
package me.welretor.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import me.welretor.ui.ActivityFeedFragment;
import me.welretor.ui.BaseNavigationDrawerFragmentActivity;
import me.welretor.ui.ItemsDetailsTabFragment;
import me.welretor.ui.ProfileFragment;
import me.welretor.ui.phone.ProfileDisplayFragmentActivity;
import me.welretor.ui.user.profilev2.ProfileV2Fragment;

public class TrackerHelper {

    private Context mContext;

    public TrackerHelper(@NonNull Context context) {
        mContext = context;
    }

    @Nullable
    public String getViewFromContext(){
        // Stays null when no branch matches, for example a drawer activity whose main fragment is
        // none of the three kinds checked below.
        String viewId = null;
        if (mContext instanceof BaseNavigationDrawerFragmentActivity) {
            BaseNavigationDrawerFragmentActivity baseNavigationDrawerFragmentActivity = (BaseNavigationDrawerFragmentActivity)mContext;
            Fragment fragment = baseNavigationDrawerFragmentActivity.getMainFragment();

            if(fragment instanceof ItemsDetailsTabFragment){
                viewId = TrackerConstants.ITEM;
            } else if(fragment instanceof ProfileFragment || fragment instanceof  ProfileV2Fragment){
                viewId = TrackerConstants.PROFILE;
            } else if(fragment instanceof ActivityFeedFragment){
                viewId = TrackerConstants.ACTIVITIES;
            }
        }

        return viewId;
    }

    @Nullable
    public String getItemIdFromContext(){
        String itemId = null;
        if (mContext instanceof BaseNavigationDrawerFragmentActivity) {
            BaseNavigationDrawerFragmentActivity baseNavigationDrawerFragmentActivity = (BaseNavigationDrawerFragmentActivity)mContext;
            Fragment fragment = baseNavigationDrawerFragmentActivity.getMainFragment();
            if(fragment instanceof ProfileFragment || fragment instanceof  ProfileV2Fragment) {
                // Precondition: a drawer activity whose main fragment is a profile fragment must
                // also be a ProfileDisplayFragmentActivity, because the user id is read through
                // that type.
                itemId = ((ProfileDisplayFragmentActivity)baseNavigationDrawerFragmentActivity).getProfileUserId();
            }
        }
        return itemId;

    }

}
