/*
 * Handler for the start screen that, on message 1000, starts an offline download unless one
 * already ran on today's date.
 */
package com.vallarex.app.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

class StartMessageHandler extends Handler {
    final StartActivity activity;

    StartMessageHandler(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // download at most once a day while offline download is enabled
        if (msg.what == 1000 && this.activity.settings.getBoolean("islixian", true)) {
            // The stored download string is compared with today's date formatted by dateFormat;
            // any mismatch calls downloadOffline.
            String download = this.activity.settings.getString("download", "");
            if (!this.activity.dateFormat.format(new Date()).equals(download)) {
                this.activity.downloadOffline();
            }
        }
    }
}
