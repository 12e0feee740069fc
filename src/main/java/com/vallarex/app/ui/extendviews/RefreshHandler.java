/*
 * Handler returned by CustomListView.getHandler: message code 100 re-enables pull refresh on that
 * list, and other codes are ignored.
 */
package com.vallarex.app.ui.extendviews;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final CustomListView listView;

    RefreshHandler(CustomListView listView) {
        this.listView = listView;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                this.listView.setPullRefreshEnable(true);
                break;
            default:
                break;
        }

    }
}
