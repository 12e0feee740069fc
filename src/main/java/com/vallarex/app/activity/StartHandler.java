/*
 * Handler bound to StartActivity that adds no message handling of its own.
 */
package com.vallarex.app.activity;

import android.os.Handler;

class StartHandler extends Handler {
    final StartActivity activity;

    StartHandler(StartActivity startActivity) {
        this.activity = startActivity;
    }
}
