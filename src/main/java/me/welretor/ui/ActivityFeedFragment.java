/*
 * Builds a list whose adapter is fed by two cursor loaders, both reading the app's content
 * provider sorted by _id. Activity_group rows become the adapter's main cursor, and activity_item
 * rows are kept beside them to fill each group. When the item cursor arrives, an event tells
 * listeners that cached groups should reload, and the list is redrawn.
 */
package me.welretor.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import de.greenrobot.event.EventBus;
import me.welretor.cache.cursoradaptors.ActivityCursorAdapter;
import me.welretor.db.dao.WelreTorProvider;
import me.welretor.views.activityfeed.ActivityItemCursorDataChangedEvent;

/**
 * The activity feed: one card per activity group, showing the group's activities.
 */
public class ActivityFeedFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loader ids; onCreateLoader and the loader callbacks tell the two cursors apart by these
     * values.
     */
    private static final int GROUP_LOADER = 0;
    private static final int ITEM_LOADER = 1;

    private ActivityCursorAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new ActivityCursorAdapter(getActivity());
        ListView listView = new ListView(getActivity());
        listView.setAdapter(mAdapter);
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started only here, once the view and adapter exist, since onLoadFinished writes into
        // mAdapter.
        getLoaderManager().initLoader(GROUP_LOADER, null, this);
        getLoaderManager().initLoader(ITEM_LOADER, null, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter from receiving bus events once its list view is gone.
        EventBus.getDefault().unregister(mAdapter);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String table = id == GROUP_LOADER ? "activity_group" : "activity_item";
        return new CursorLoader(getActivity(), WelreTorProvider.contentUri(table), null, null, null, "_id");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == GROUP_LOADER) {
            mAdapter.swapCursor(cursor);
        } else {
            mAdapter.setItemCursor(cursor);
            // Which groups changed is not known here, so every cached group is reloaded.
            EventBus.getDefault().post(new ActivityItemCursorDataChangedEvent(null));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // On reset the old cursor must be dropped so the adapter no longer reads it after the
        // loader closes it.
        if (loader.getId() == GROUP_LOADER) {
            mAdapter.swapCursor(null);
        } else {
            mAdapter.setItemCursor(null);
        }
    }
}
