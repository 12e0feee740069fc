package com.vallarex.app.fragment;

import android.view.View;

class FollowEmptyClickListener implements View.OnClickListener {
    final RecommendFragment owner;

    FollowEmptyClickListener(RecommendFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Hands the reload to the owner's reloadable instead of reloading locally.
     */
    public void onClick(View v) {
        owner.reloadable.reload();
    }
}
