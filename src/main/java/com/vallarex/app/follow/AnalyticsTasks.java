/*
 * Static entry points for Umeng analytics: each method builds a new one-shot AsyncTask and calls
 * execute, so the MobclickAgent call runs in the background; execute must be called from the main
 * thread.
 */
package com.vallarex.app.follow;

import android.content.Context;

import com.vallarex.app.VallarexApp;

/**
 * 友盟后台统计任务
 *
 */
public class AnalyticsTasks {
    /**
     * Copied once when the class initialises; a value of 0 or less turns every task into a no-op.
     */
    static int umengChannel = VallarexApp.umengChannel;

    public static void updateConfig(Context context) {
        new UpdateConfigTask(context).execute();
    }

    public static void startPageTracking(Context context) {
        new PageStartTask(context).execute();
    }

    /**
     * 结束页面统计
     */
    public static void endPageTracking(Context context) {
        new PageEndTask(context).execute();
    }

    /**
     * 统计onResume
     *
     * @param context
     */
    public static void trackResume(Context context) {
        new ResumeTask(context).execute();
    }

    /**
     * 统计onPause
     *
     * @param context
     */
    public static void trackPause(Context context) {
        new PauseTask(context).execute();
    }
}
