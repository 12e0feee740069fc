/*
 * Handler given to the recommend VideoAdapter; message 1000 sets the loaded flag that
 * ProductTabFragment checks before reloading favourites.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class RecommendHandler extends Handler {
    final RecommendFragment2 owner;

    RecommendHandler(RecommendFragment2 fragment) {
        this.owner = fragment;
    }

    /**
     * 处理信息
     */
    public void handleMessage(Message msg) {
        if(msg.what == 1000){
            owner.loaded = true;
        }

    }
}
