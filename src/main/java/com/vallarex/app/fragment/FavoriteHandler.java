/*
 * Handles message 2000 posted to FavoriteFragment.loadHandler. It resizes MineFragment's pager to
 * the list when videos are present and otherwise shows the empty state; other codes are ignored.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class FavoriteHandler extends Handler {
    final FavoriteFragment fragment;

    FavoriteHandler(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void handleMessage(Message msg) {
        if (msg.what == 2000) {
            if (fragment.videos != null && fragment.videos.size() != 0) {
                fragment.updateListHeight();
            } else {
                fragment.showEmpty();
            }
        }
    }
}
