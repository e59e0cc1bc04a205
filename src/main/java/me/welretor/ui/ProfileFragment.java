package me.welretor.ui;

/**
 * A main fragment of the drawer screens; only its type is read here.
 */
public class ProfileFragment extends BaseFragment {
}
