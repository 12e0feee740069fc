/*
 * Handles messages posted to the handler that FavoritesFragment gives its VideoAdapter. Message
 * 1000 marks the fragment loaded and, when its object is Integer 1, shows the empty state.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class FavoritesHandler extends Handler {
    final FavoritesFragment owner;

    FavoritesHandler(FavoritesFragment fragment) {
        this.owner = fragment;
    }

    public void handleMessage(Message msg) {
        if(msg.what == 1000) {
            owner.loaded = true;
            if((Integer)msg.obj == 1) {
                owner.showEmptyState();
            }
        }
    }
}
