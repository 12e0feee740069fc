/*
 * JSON callback for the play page whose success and failure handlers both do nothing, so the
 * response is discarded.
 */
package com.vallarex.app.activity;

import com.vallarex.app.framework.net.JsonCallback;

class NoOpVideoCallback extends JsonCallback {
    final PlayPageActivity activity;

    NoOpVideoCallback(PlayPageActivity playPageActivity) {
        this.activity = playPageActivity;
    }
    @Override
    public void onSuccess(String t) {
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
