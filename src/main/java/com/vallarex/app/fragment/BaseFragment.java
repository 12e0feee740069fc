/*
 * Base class for the fragments shown here. It stores the Activity it is attached to, a fresh
 * params map for each instance and a title. It also reports each pause and resume to
 * AnalyticsTasks.
 */
package com.vallarex.app.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.vallarex.app.follow.AnalyticsTasks;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment {

    public Activity activity;

    public Map<String, Object> params;

    public String title;

    public BaseFragment() {
        params = new HashMap<String, Object>();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Empty by default; DoyenListFragment overrides it to reload its lists.
     */
    public void refresh() {

    }

    /**
     * activity stays null until attach, and onPause and onResume pass it to analytics.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTasks.trackPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTasks.trackResume(activity);
    }
}
