/*
 * Shows an exhibitor's profile for an item id passed in the fragment arguments. onCreate reads and
 * checks the id. onActivityCreated restarts a loader that builds the ExhibitorDetailsViewModel.
 * onLoadFinished passes that model to the header, about, contact and rating views and logs a
 * profile view once. The bookmark menu icon follows the favorite state in UserContextCacheImpl.
 * Tapping it queues a BookMarkerJob and refreshes the icon once the job has been added.
 */
package me.welretor.ui.exhibitor.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.path.android.jobqueue.AsyncAddCallback;

import javax.inject.Inject;

import me.welretor.WelreTorApplication;
import me.welretor.R;
import me.welretor.analytics.Metric;
import me.welretor.analytics.TrackerConstants;
import me.welretor.cache.UserContextCacheImpl;
import me.welretor.cloudconfig.CloudConfigSetting;
import me.welretor.job.ApiJobManager;
import me.welretor.job.BookMarkerJob;
import me.welretor.ui.BaseFragment;
import me.welretor.ui.cards.RatingCardView;
import me.welretor.ui.util.UIUtils;
import me.welretor.util.CloudConfigFileManager;

import org.apache.commons.lang3.StringUtils;

public class ExhibitorDetailsFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<ExhibitorDetailsViewModel>{

    /**
     * These views are bound in onCreateView, so they exist before any load result arrives.
     */
    @InjectView(R.id.exhibitor_details_coordinator_layout) CoordinatorLayout mCoordinatorLayout;
	@InjectView(R.id.exhibitor_header_layout) ExhibitorDetailsHeaderView mExhibitorDetailsHeaderView;
	@InjectView(R.id.exhibitor_profile_contact_card) ExhibitorContactCard mContactCard;
    @InjectView(R.id.exhibitor_profile_rating_card) RatingCardView mRatingCard;
    @InjectView(R.id.exhibitor_profile_about_card) ExhibitorProfileAboutCard mExhibitorProfileAboutCard;

    /**
     * Holds the latest loader result. It is null until the first onLoadFinished.
     */
    private ExhibitorDetailsViewModel mData;

    /**
     * Set in onAttach, which the framework calls before onCreate, so the toast in onCreate can use
     * it.
     */
    private Context mContext;

    private String mItemId;

    /**
     * Null until onCreateOptionsMenu runs. updateBookmarkIconState does nothing while it is null.
     */
    private MenuItem mBookmarkMenuItem;

    /**
     * Filled by the application's injector in onCreate.
     */
    @Inject
    ApiJobManager mApiJobManager;

    private Handler mHandler = new Handler();
    /**
     * Limits trackView to the first delivered result for this fragment instance.
     */
    private boolean mHasBeenTracked = false;

    /**
     * The id is stored under "ARGS", the same key onCreate reads it back from.
     */
    public static Fragment createInstance(String itemId) {
        Fragment exhibitorDetailsFragment = new ExhibitorDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", itemId);
        exhibitorDetailsFragment.setArguments(bundle);

        return exhibitorDetailsFragment;
    }

    @Override
    public void onLoadFinished(Loader<ExhibitorDetailsViewModel> loader, ExhibitorDetailsViewModel data) {
        // Results that arrive after the fragment is detached are dropped, so detached views are
        // never updated or tracked.
        if (isAdded()){
            mData = data;
            updateViews();
            trackView();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.bookmark_menu, menu);
        mBookmarkMenuItem = menu.findItem(R.id.menu_bookmark);
        // The menu can be built before or after the data loads, so the icon is set straight from
        // the cache and not from mData.
        updateBookmarkIconState();
    }

    @Override
    public void onLoaderReset(Loader<ExhibitorDetailsViewModel> loader) {
    }

    @Override
    public Loader<ExhibitorDetailsViewModel> onCreateLoader(int id, Bundle args) {
        // The loader is tied to the item id read in onCreate.
        return new ExhibitorDetailsLoader(mContext, mItemId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == android.R.id.home){
            getActivity().finish();
        } else if (item.getItemId() == R.id.menu_bookmark) {
            // The job is queued in the background. onAdded reports when it was queued, and the
            // icon is then re-read from the cache.
            mApiJobManager.addJobInBackground(new BookMarkerJob(mItemId), new AsyncAddCallback() {
                    @Override
                    public void onAdded(long jobId) {
                        // getActivity is null once the fragment is detached, so the UI update runs
                        // only while the fragment is added.
                        if (isAdded()){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateBookmarkIconState();
                                }
                            });
                        }
                    }
                });

        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelreTorApplication.getInstance().inject(this);
        // Assumes arguments exist, as createInstance always sets them.
        mItemId = getArguments().getString("ARGS");
        // A blank id shows an error toast and finishes the activity, but the rest of onCreate
        // still runs.
        if (StringUtils.isBlank(mItemId)){
            Toast.makeText(mContext, getString(R.string.error_bad_screen_configuration_), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
        setHasOptionsMenu(true);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.exhibitor_detail_layout, container, false);
        ButterKnife.inject(this, view);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Tints the status bar with a darker primary color, passing 0.9 as the factor.
        mCoordinatorLayout.setStatusBarBackgroundColor(UIUtils.getDarkerPrimaryColorWithHSB(mContext, 0.9f));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restartLoader drops any existing loader with id 100 and loads again each time the
        // activity is created, instead of reusing a cached result.
        getLoaderManager().restartLoader(100, null, this);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void updateBookmarkIconState() {
        // Both the menu item and the id must exist before the cache can be queried and the icon
        // set.
        if (mBookmarkMenuItem != null && mItemId != null){
            if (UserContextCacheImpl.getInstance().isFavorite(mItemId)){
                mBookmarkMenuItem.setIcon(R.drawable.actionbar_bookmarked);
            } else {
                mBookmarkMenuItem.setIcon(R.drawable.actionbar_bookmark);
            }
        }
    }

	/**
	 * Every card gets the same model. The rating card is bound to the item only when ratings are
	 * enabled in the cloud config, and hidden otherwise.
	 */
	private void updateViews() {
		mExhibitorDetailsHeaderView.setData(mData);
        mExhibitorProfileAboutCard.setData(mData);
		mContactCard.setData(mData);
        if (isRatingsEnabled()){
            mRatingCard.setItemData(mData.itemId, mData.name, null, TrackerConstants.EXHIBITOR_RATE_CARD_IMPRESSION);
        } else {
            mRatingCard.setVisibility(View.GONE);
        }
	}

    private boolean isRatingsEnabled(){
        return CloudConfigFileManager.isSettingEnabled(mContext, CloudConfigSetting.ENABLE_RATINGS, true);
    }

    private void trackView() {
        // Requires an id, loaded data and no earlier view metric. The topic id comes from the
        // model's listId, and the following flag from the favorites cache.
        if (StringUtils.isNotBlank(mItemId) && mData != null && !mHasBeenTracked){
            mHasBeenTracked = true;
            Metric.Builder.create().setMetricType(3).setIdentifier(TrackerConstants.EXHIBITOR_PROFILE_VIEW)
                    .addMetadata(TrackerConstants.ITEMID_METADATA_KEY, mItemId)
                    .addMetadata(TrackerConstants.TOPIC_ID_METADATA_KEY, mData.listId)
                    .addMetadata(TrackerConstants.IS_FOLLOWING_METADATA_KEY, UserContextCacheImpl.getInstance().isFavorite(mItemId))
                    .track();
        }
    }
}
