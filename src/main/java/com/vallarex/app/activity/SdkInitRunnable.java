/*
 * Runnable that starts the SDK's asynchronous init for StartActivity and reports the result to
 * SdkInitCallback.
 */
package com.vallarex.app.activity;

import com.alibaba.sdk.android.AlibabaSDK;

class SdkInitRunnable implements Runnable {
    final StartActivity activity;

    SdkInitRunnable(StartActivity startActivity) {
        this.activity = startActivity;
    }
    @Override
    public void run() {
        AlibabaSDK.asyncInit(this.activity, new SdkInitCallback(this));
    }
}
