/*
 * Receives the outcome of one favorites page request and updates FavoriteFragment's state and
 * views. onVideosLoaded keeps the first page as the fragment's list and builds the adapter, or
 * appends a later page and refreshes the existing adapter. It then shows the empty state or
 * resizes the pager, and advances page. onResult switches between the list and reload views only
 * while the spinner is showing. onFinish treats an empty list as a success so the spinner is
 * cleared.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.community.VideoListAdapter;
import com.vallarex.app.follow.VideoListCallback;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;

class FavoriteLoadCallback implements VideoListCallback {
    final FavoriteFragment fragment;

    FavoriteLoadCallback(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResult(boolean success) {
        // Acts only while loading_layout is visible, as during a first load, refresh or retry. A
        // load-more result leaves the views as they are.
        if (fragment.rootView.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE) {
            fragment.rootView.findViewById(R.id.recommendPage_layout).setVisibility(success ? View.VISIBLE : View.GONE);
            fragment.rootView.findViewById(R.id.reload_layout).setVisibility(success ? View.GONE : View.VISIBLE);
            fragment.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.empty_layout).setVisibility(View.GONE);
        }
    }

    @Override public void onFinish() {
        // With nothing loaded, the views are forced into the success state so the spinner does not
        // stay up.
        if (fragment.videos == null || fragment.videos.size() == 0) {
            onResult(true);
        }
        fragment.loading = false;
    }

    @Override public void onVideosLoaded(ArrayList<ChuandaVideo> videos) {
        // adapter is null on the first load and after refresh; the incoming list then becomes the
        // fragment's list.
        if (fragment.adapter == null) {
            fragment.videos = videos;
            fragment.adapter = new VideoListAdapter(fragment.activity, fragment.videos, fragment.videoList, "9.2", fragment.loadHandler);

            fragment.videoList.setAdapter(fragment.adapter);
        } else {
            // Appends into the list the adapter already holds, then asks the adapter to redraw.
            fragment.videos.addAll(videos);
            fragment.adapter.refresh();
        }

        // Only an empty first page shows the empty state; for example, a page 2 that returns
        // nothing still calls updateListHeight.
        if (fragment.page == 1 && (fragment.videos == null || fragment.videos.size() == 0)) {
            fragment.showEmpty();
        } else {
            fragment.updateListHeight();
        }
        fragment.page++;
        fragment.loading = false;
    }
}
