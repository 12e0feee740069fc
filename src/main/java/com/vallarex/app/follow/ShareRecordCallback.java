/*
 * Handles the reply to a share-record post by handing it to ResultParser.parse with the stored
 * activity; the parsed result is not used further.
 */
package com.vallarex.app.follow;

import android.app.Activity;

import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.parser.ResultParser;

final class ShareRecordCallback extends JsonCallback {
    final Activity activity;

    ShareRecordCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(String result) {
        ResultParser.parse(this.activity, result);
    }
}
