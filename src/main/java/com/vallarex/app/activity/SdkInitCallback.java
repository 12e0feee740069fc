/*
 * Init result for SdkInitRunnable: success does nothing, while failure posts the start activity's
 * delayedTask on its handler after 2000 ms.
 */
package com.vallarex.app.activity;

import com.alibaba.sdk.android.callback.InitResultCallback;

class SdkInitCallback implements InitResultCallback {
    final SdkInitRunnable parent;
    SdkInitCallback(SdkInitRunnable sdkInitRunnable) {
        this.parent = sdkInitRunnable;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(int errorCode, String message) {
        this.parent.activity.handler.postDelayed(this.parent.activity.delayedTask, 2000);
    }
}
