/*
 * Switches the favourites page from loading to the list or reload layout when a request ends;
 * success shows the list and failure the reload layout.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.LoadListener;

class FavoritesLoadListener implements LoadListener {
    final FavoritesFragment owner;

    FavoritesLoadListener(FavoritesFragment fragment) {
        this.owner = fragment;
    }

    /**
     * While no rows exist, a finished request counts as success.
     */
    public void onDone() {
        if (owner.videoRows == null || owner.videoRows.size() == 0) {
            onResult(true);
        }
    }

    public void onResult(boolean success) {
        if (owner.rootView.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE) {
            owner.rootView.findViewById(R.id.recommendPage_layout).setVisibility(success ? View.VISIBLE : View.GONE);
            owner.rootView.findViewById(R.id.reload_layout).setVisibility(success ? View.GONE : View.VISIBLE);
            owner.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.empty_layout).setVisibility(View.GONE);
        }
    }
}
