/*
 * Sets RecommendFragment3's loaded flag when message 1000 arrives. HomeFragment reads and clears
 * that flag to decide whether to refresh the follow feed. Other messages are ignored.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class HomeRecommendHandler extends Handler {
    final RecommendFragment3 fragment;

    HomeRecommendHandler(RecommendFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            fragment.loaded = true;
        }
    }
}
