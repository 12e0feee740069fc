package com.vallarex.app.player;

/**
 * Told when playback starts, of its progress (percent) and when the user leaves the player.
 */
public interface PlayerListener {
    void onStart();

    void onProgress(int progress);

    void onExit();
}
