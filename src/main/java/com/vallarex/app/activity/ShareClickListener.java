/*
 * Click listener that shares the play page's video through ShareHelper, passing the player manager
 * along with it.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.follow.ShareHelper;

class ShareClickListener implements View.OnClickListener {
    final PlayPageActivity activity;

    ShareClickListener(PlayPageActivity playPageActivity) {
        this.activity = playPageActivity;
    }
    @Override
    public void onClick(View v) {
        ShareHelper.shareVideo(activity, this.activity.video, this.activity.playerManager);
    }
}
