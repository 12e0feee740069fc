/*
 * Click listener bound to one AppDoyenInfo. It logs an event with that doyen's user id, pauses
 * playback if the player is ready, then opens DarenActivity with the user id as the userId extra.
 */
package com.vallarex.app.activity;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.analytics.event.EventTracker;
import com.vallarex.service.store.model.AppDoyenInfo;

class DarenClickListener implements View.OnClickListener {
    final PlayPageActivity activity;
    final AppDoyenInfo doyenInfo;

    DarenClickListener(PlayPageActivity playPageActivity, AppDoyenInfo appDoyenInfo) {
        this.activity = playPageActivity;
        this.doyenInfo = appDoyenInfo;
    }
    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(7, 1, 31, this.doyenInfo.getUserid());
        // Pausing only when the manager, the controller and the ready flag are all present avoids
        // calling into a player that is not set up.
        if (this.activity.playerManager != null && this.activity.playerManager.getController() != null && this.activity.playerManager.isPlayerReady()) {
            this.activity.playerManager.getController().setPaused(true);
        }
        Intent intent = new Intent(this.activity, DarenActivity.class);
        intent.putExtra("userId", this.doyenInfo.getUserid());
        this.activity.startActivity(intent);
    }
}
