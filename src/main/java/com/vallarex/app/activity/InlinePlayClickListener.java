/*
 * Click listener that plays the page's video in place over its cover image. It copies the video
 * into a one-item playlist, logs a play event, hands the list to the player manager, and gives the
 * player layout the cover's size.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.analytics.event.EventTracker;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

class InlinePlayClickListener implements View.OnClickListener {
    final PlayPageActivity activity;

    InlinePlayClickListener(PlayPageActivity playPageActivity) {
        this.activity = playPageActivity;
    }
    @Override
    public void onClick(View v) {
        ArrayList<Video> playlist = new ArrayList<>();
        // Without a loaded video the click does nothing.
        if (activity.video != null) {
            // copy the ChuandaVideo into a plain Video through JSON
            Video videoCopy = JsonUtil.fromJson(JsonUtil.toJson(this.activity.video), Video.class);
            EventTracker.trackEvent(7, 2, 32, videoCopy.getChannel() != null && videoCopy.getChannel().getCid() != null ? videoCopy.getChannel().getCid() : null, videoCopy.getItemId(), null, "7.2");
            playlist.add(videoCopy);
            this.activity.playerManager.playList(playlist, 0, this.activity.buildPlayParams());
            this.activity.playerLayout.setVisibility(View.VISIBLE);
            // Copying the cover's width and height makes the player take the same size as the
            // image.
            this.activity.playerLayout.getLayoutParams().width = this.activity.tvImage.getLayoutParams().width;
            this.activity.playerLayout.getLayoutParams().height = this.activity.tvImage.getLayoutParams().height;
            // A disabled videoImageLayout stops responding to clicks while the player shows.
            this.activity.videoImageLayout.setEnabled(false);
        }
    }
}
