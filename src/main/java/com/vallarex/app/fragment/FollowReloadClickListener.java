/*
 * Reload-icon handler for RecommendFragment that calls showLoading first, then loadVideos.
 */
package com.vallarex.app.fragment;

import android.view.View;

class FollowReloadClickListener implements View.OnClickListener {
    final RecommendFragment owner;

    FollowReloadClickListener(RecommendFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View v) {
        owner.showLoading();
        owner.loadVideos();
    }
}
