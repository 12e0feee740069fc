/*
 * Async task that runs AnalyticsTasks.updateConfig for the play page on a background thread;
 * doInBackground delegates to runTask, which always returns null.
 */
package com.vallarex.app.activity;

import android.os.AsyncTask;

import com.vallarex.app.follow.AnalyticsTasks;

class PlayBackgroundTask extends AsyncTask {
    final PlayPageActivity activity;

    PlayBackgroundTask(PlayPageActivity playPageActivity) {
        this.activity = playPageActivity;
    }
    protected String runTask(Object[] params) {
        AnalyticsTasks.updateConfig(this.activity);
        return null;
    }
    @Override
    protected Object doInBackground(Object[] params) {
        return runTask(params);
    }
}
