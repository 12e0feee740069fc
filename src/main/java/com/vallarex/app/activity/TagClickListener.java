/*
 * Tag click listener for the play page that pauses a ready player and then opens the fixed buy URL
 * through TaokeHelper.showTaokeItem.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.follow.TaokeHelper;
import com.vallarex.app.ui.tagview.OnTagClickListener;
import com.vallarex.app.ui.tagview.TagInfo;

/**
 * Opens the product whose buy URL is given at construction. The clicked tag's info is not used.
 */
class TagClickListener implements OnTagClickListener {
    final PlayPageActivity activity;
    final String buyUrl;

    TagClickListener(PlayPageActivity playPageActivity, String buyUrl) {
        this.activity = playPageActivity;
        this.buyUrl = buyUrl;
    }
    @Override
    public void onTagClick(View view, TagInfo tagInfo) {
        // If the player is missing or not ready, the item opens without pausing.
        if (this.activity.playerManager != null && this.activity.playerManager.getController() != null && this.activity.playerManager.isPlayerReady()) {
            this.activity.playerManager.getController().setPaused(true);
        }
        TaokeHelper.showTaokeItem(this.activity, this.buyUrl);
    }
}
