package me.welretor.ui.user.profilev2;

import me.welretor.ui.BaseFragment;

/**
 * The main fragment of the profile screen; only its type is read here.
 */
public class ProfileV2Fragment extends BaseFragment {
}
