/*
 * One-shot AsyncTask that, when umengChannel is positive, ends the SplashScreen page event and
 * then pauses the Umeng session for the stored context; the result is always null.
 */
package com.vallarex.app.follow;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.analytics.MobclickAgent;

final class PageEndTask extends AsyncTask<Void, Integer, String> {
    final Context context;

    PageEndTask(Context context) {
        this.context = context;
    }

    protected String trackPageEnd(Void[] params) {
        if (AnalyticsTasks.umengChannel > 0) {
            // Same page name that PageStartTask passes to onPageStart.
            MobclickAgent.onPageEnd("SplashScreen");
            MobclickAgent.onPause(this.context);
        }
        return null;
    }

    @Override
    protected String doInBackground(Void[] params) {
        return trackPageEnd(params);
    }
}
