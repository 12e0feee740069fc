package com.vallarex.app.player.factory;

import android.app.Activity;
import android.view.ViewGroup;

import com.vallarex.app.framework.player.ActionCallback;
import com.vallarex.app.player.PlayerController;
import com.vallarex.app.player.PlayerListener;

/**
 * Makes the page's player.
 */
public class PlayerFactory {
    /** Prepares the player for a cold start; android.media.MediaPlayer needs no set-up. */
    public static void init() {
    }

    /** A player in container, widthPx wide in window mode. */
    public static PlayerController create(Activity activity, ViewGroup container, PlayerListener listener,
            ActionCallback callback, int widthPx) {
        return new PlayerController(activity, container, listener, callback, widthPx);
    }
}
