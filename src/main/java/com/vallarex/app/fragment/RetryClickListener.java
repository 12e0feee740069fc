/*
 * Retry handler for FavoriteFragment: it shows the spinner again, then re-requests the current
 * favorites page.
 */
package com.vallarex.app.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    RetryClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.showLoading();
        fragment.loadFavorites();
    }
}
