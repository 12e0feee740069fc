/*
 * One-shot AsyncTask that, when umengChannel is positive, starts the SplashScreen page event and
 * then resumes the Umeng session for the stored context; the result is always null.
 */
package com.vallarex.app.follow;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.analytics.MobclickAgent;

final class PageStartTask extends AsyncTask<Void, Integer, String> {
    final Context context;

    PageStartTask(Context context) {
        this.context = context;
    }

    protected String trackPageStart(Void[] params) {
        if (AnalyticsTasks.umengChannel > 0) {
            // Same page name that PageEndTask passes to onPageEnd.
            MobclickAgent.onPageStart("SplashScreen");
            MobclickAgent.onResume(this.context);
        }
        return null;
    }

    @Override
    protected String doInBackground(Void[] params) {
        return trackPageStart(params);
    }
}
