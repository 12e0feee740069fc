/*
 * Click listener for a video tag. It logs an event with the channel id, item id and tag, pauses a
 * ready player, then opens SearchActivity with the tag as key and videoFlow as type.
 */
package com.vallarex.app.activity;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.analytics.event.EventTracker;

class TagSearchClickListener implements View.OnClickListener {
    final PlayPageActivity activity;
    final String tag;

    TagSearchClickListener(PlayPageActivity playPageActivity, String tag) {
        this.activity = playPageActivity;
        this.tag = tag;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SearchActivity.class);
        // The channel id is sent only when both the channel and its cid exist, otherwise null; the
        // tag is sent as tag=<value>.
        EventTracker.trackEvent(7, 3, 31, this.activity.video.getChannel() != null && this.activity.video.getChannel().getCid() != null ? this.activity.video.getChannel().getCid() : null, this.activity.video.getItemId(), "tag=" + this.tag, null);
        if (this.activity.playerManager != null && this.activity.playerManager.getController() != null && this.activity.playerManager.isPlayerReady()) {
            this.activity.playerManager.getController().setPaused(true);
        }
        intent.putExtra("key", this.tag);
        intent.putExtra("type", "videoFlow");
        this.activity.startActivity(intent);
    }
}
