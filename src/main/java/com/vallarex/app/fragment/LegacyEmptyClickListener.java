package com.vallarex.app.fragment;

import android.view.View;

class LegacyEmptyClickListener implements View.OnClickListener {
    final RecommendFragment owner;

    LegacyEmptyClickListener(RecommendFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Hands the reload to the owner's reloadable instead of reloading locally.
     */
    public void onClick(View v) {
        owner.reloadable.reload();
    }
}
