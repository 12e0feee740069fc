/*
 * Switches the recommend page from loading to the list or reload layout when a request ends.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.LoadListener;

class RecommendLoadListener implements LoadListener {
    final RecommendFragment2 owner;

    RecommendLoadListener(RecommendFragment2 fragment) {
        this.owner = fragment;
    }

    /**
     * RecommendCallback calls this after every parsed reply; while no rows exist, the result
     * counts as success.
     */
    public void onDone() {
        if (owner.videoRows == null || owner.videoRows.size() == 0) {
            onResult(true);
        }
    }

    /**
     * Acts only while loading is visible, so load-more results leave the screen alone; the empty
     * layout is never touched.
     */
    public void onResult(boolean success) {
        if (owner.rootView.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE) {
            owner.rootView.findViewById(R.id.recommendPage_layout).setVisibility(success ? View.VISIBLE : View.GONE);
            owner.rootView.findViewById(R.id.reload_layout).setVisibility(success ? View.GONE : View.VISIBLE);
            owner.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        }
    }
}
