/*
 * Reload-icon handler; it shows loading first because the load listener switches layouts only
 * while loading is visible.
 */
package com.vallarex.app.fragment;

import android.view.View;

class RecommendReloadClickListener implements View.OnClickListener {
    final RecommendFragment2 owner;

    RecommendReloadClickListener(RecommendFragment2 fragment) {
        this.owner = fragment;
    }

    public void onClick(View v) {
        owner.showLoading();
        owner.loadVideos();
    }
}
