/*
 * Sends the tapped suggestion's text, read from the adapter's list at click time, to the adapter's
 * handler as a message with what 100.
 */
package com.vallarex.app.community;

import android.os.Message;
import android.view.View;

class SearchTipClickListener implements View.OnClickListener {
    final SearchTipAdapter owner;
    final int position;

    SearchTipClickListener(SearchTipAdapter searchTipAdapter, int position) {
        owner = searchTipAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message message = new Message();
        message.what = 100;
        message.obj = owner.items.get(position);
        owner.handler.sendMessage(message);
    }
}
