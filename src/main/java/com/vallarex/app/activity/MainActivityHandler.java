package com.vallarex.app.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1000 shows the update dialog for the version MainActivity holds.
 */
class MainActivityHandler extends Handler {
    final MainActivity activity;

    MainActivityHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            this.activity.showUpdateDialog(this.activity.version);
        }
    }
}
