package com.vallarex.app.activity;

import android.view.ViewGroup;

import com.vallarex.app.ui.tagview.TagView;

/**
 * Removes a product tag from the player's tag container once its time is over.
 */
class HideViewRunnable implements Runnable {
    final TagView tagView;

    HideViewRunnable(PlayPageActivity playPageActivity, TagView tagView) {
        this.tagView = tagView;
    }

    @Override
    public void run() {
        ViewGroup container = (ViewGroup) this.tagView.getParent();
        if (container != null) {
            container.removeView(this.tagView);
        }
    }
}
