/*
 * Player listener that closes the play page when the player exits; only exit is handled. For the
 * push play type, it first starts MainActivity from the stored context and then finishes.
 */
package com.vallarex.app.activity;

import android.content.Context;
import android.content.Intent;

import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.app.player.PlayerListener;

class PlayerExitListener implements PlayerListener {
    final PlayPageActivity activity;
    /**
     * Context used only to build and start the MainActivity intent on push exits.
     */
    private Context context;
    private AppEnum.PlayType playType;

    public PlayerExitListener(PlayPageActivity playPageActivity, Context context, AppEnum.PlayType type) {
        this.activity = playPageActivity;
        this.playType = type;
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
    }
    @Override
    public void onExit() {
        // a push-started playback returns to the main screen
        if (playType != AppEnum.PlayType.push) {
            activity.finish();
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
            activity.finish();
        }
    }
}
