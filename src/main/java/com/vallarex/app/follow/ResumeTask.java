/*
 * One-shot AsyncTask created by AnalyticsTasks.trackResume; doInBackground only delegates to
 * trackResume, so MobclickAgent.onResume runs on a background thread with the context captured at
 * construction, and the result is always null.
 */
package com.vallarex.app.follow;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.analytics.MobclickAgent;

final class ResumeTask extends AsyncTask<Void, Integer, String> {
    final Context context;

    ResumeTask(Context context) {
        this.context = context;
    }

    /**
     * Session resume only, with no page event; skipped unless umengChannel is positive.
     */
    protected String trackResume(Void[] params) {
        if (AnalyticsTasks.umengChannel > 0) {
            MobclickAgent.onResume(this.context);
        }
        return null;
    }

    @Override
    protected String doInBackground(Void[] params) {
        return trackResume(params);
    }
}
