package com.vallarex.app.activity;

import android.support.v4.app.FragmentActivity;

import com.vallarex.app.follow.AnalyticsTasks;

/**
 * Base of the app's activities. Like BaseFragment, it reports every pause and resume to
 * AnalyticsTasks.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTasks.trackResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTasks.trackPause(this);
    }
}
