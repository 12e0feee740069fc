/*
 * Player action callbacks for the play page. Share converts the player's Video into a ChuandaVideo
 * through a JSON round trip and hands it to ShareHelper, feedback opens FeedbackActivity, and
 * start, progress and offline requests are ignored.
 */
package com.vallarex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallarex.app.framework.player.ActionCallback;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.follow.ShareHelper;
import com.vallarex.service.store.model.ChuandaVideo;
import com.vallarex.service.store.model.Video;

class PlayerActionCallbacks implements ActionCallback {
    final PlayPageActivity activity;

    PlayerActionCallbacks(PlayPageActivity playPageActivity) {
        this.activity = playPageActivity;
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayProgress(int progress) {
    }
    @Override
    public void onShare(Activity activity, Video video) {
        // The JSON round trip turns the player's Video into the ChuandaVideo type that ShareHelper
        // takes.
        ChuandaVideo item = JsonUtil.fromJson(JsonUtil.toJson(video), ChuandaVideo.class);
        // Shares from the play page held in the field, not from the activity argument.
        ShareHelper.shareVideo(this.activity, item, this.activity.playerManager);
    }

    @Override
    public void onFeedback(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onAddToOffline(Context context, Video video, Integer downloadType) {
    }
}
