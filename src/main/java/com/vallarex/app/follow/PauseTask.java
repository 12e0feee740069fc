/*
 * One-shot AsyncTask created by AnalyticsTasks.trackPause; doInBackground only delegates to
 * trackPause, so MobclickAgent.onPause runs on a background thread with the context captured at
 * construction, and the result is always null.
 */
package com.vallarex.app.follow;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.analytics.MobclickAgent;

final class PauseTask extends AsyncTask<Void, Integer, String> {
    final Context context;

    PauseTask(Context context) {
        this.context = context;
    }

    /**
     * Session pause only, with no page event; skipped unless umengChannel is positive.
     */
    protected String trackPause(Void[] params) {
        if (AnalyticsTasks.umengChannel > 0) {
            MobclickAgent.onPause(this.context);
        }
        return null;
    }

    @Override
    protected String doInBackground(Void[] params) {
        return trackPause(params);
    }
}
