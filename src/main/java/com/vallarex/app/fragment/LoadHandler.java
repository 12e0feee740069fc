/*
 * Handles messages for RecommendFragment. Message 1000 marks the fragment as loading and, when its
 * video list exists but is empty, shows the empty state; other messages are ignored.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class LoadHandler extends Handler {
    final RecommendFragment fragment;

    LoadHandler(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                fragment.loading = true;
                // A null list skips the empty view; only a list that exists with zero items
                // triggers it.
                if(fragment.videos != null && fragment.videos.size() == 0){
                    fragment.showEmpty();
                }
                break;
            default:
                break;
        }
    }
}
