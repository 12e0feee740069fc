/*
 * One-shot AsyncTask started by AnalyticsTasks.updateConfig; doInBackground only delegates to
 * updateOnlineConfig, so MobclickAgent.updateOnlineConfig runs on a background thread with the
 * context captured at construction.
 */
package com.vallarex.app.follow;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.analytics.MobclickAgent;

/**
 * 更新友盟在线参数
 *
 */
final class UpdateConfigTask extends AsyncTask<Void, Integer, String> {
    final Context context;

    UpdateConfigTask(Context context) {
        this.context = context;
    }

    protected String updateOnlineConfig(Void[] params) {
        // Does nothing when umengChannel is 0 or less; the result is always null.
        if (AnalyticsTasks.umengChannel > 0) {
            MobclickAgent.updateOnlineConfig(this.context);
        }
        return null;
    }

    @Override
    protected String doInBackground(Void[] params) {
        return updateOnlineConfig(params);
    }
}
