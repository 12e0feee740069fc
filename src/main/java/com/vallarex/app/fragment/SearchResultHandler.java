/*
 * Handles messages posted to SearchResultFragment's handler. Message 200 asks the host activity to
 * search for the text of the message object with source "videoFlow"; other messages are ignored.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class SearchResultHandler extends Handler {
    final SearchResultFragment fragment;

    SearchResultHandler(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 200) {
            fragment.listener.onSearch(msg.obj.toString(), "videoFlow");
        }
    }
}
