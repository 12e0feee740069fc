/*
 * Handles messages for SearchTipFragment. Message 100 carries a tip string in its obj and starts a
 * search of it, with source "tip", through the host activity; other messages are ignored.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class SearchTipHandler extends Handler {
    final SearchTipFragment fragment;

    SearchTipHandler(SearchTipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                fragment.listener.onSearch((String)msg.obj, "tip");
                break;
            default:
                break;
        }
    }
}
