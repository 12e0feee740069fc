/*
 * Click listener that toggles the like state of the page's video once login is ensured. It sends
 * the flipped loveStatus to SocialHelper.setLoveVideo, and LoveResultCallback updates the UI.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.TaokeHelper;

class LoveClickListener implements View.OnClickListener {
    final PlayPageActivity activity;

    LoveClickListener(PlayPageActivity playPageActivity) {
        this.activity = playPageActivity;
    }
    @Override
    public void onClick(View v) {
        if (TaokeHelper.ensureLogin(this.activity)) {
            // loveStatus 0 requests 1; any other value requests 0.
            int status = 0;
            if (this.activity.loveStatus == 0) {
                status = 1;
            }
            SocialHelper.setLoveVideo(this.activity.database, this.activity, status, this.activity.video.getItemId(), 1, new LoveResultCallback(this));
        }
    }
}
