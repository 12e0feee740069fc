// Stand-in for the analytics SDK (its server can't be reached, not rebuilt): keeps every call it
// is told in memory (calls) so tests can read what the app reported.
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
    /** Recorded calls, e.g. "onResume", "onPageStart SplashScreen", "onEvent id {k=v}". */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();

    public static void onResume(Context context) {
        calls.add("onResume");
    }

    public static void onPause(Context context) {
        calls.add("onPause");
    }

    public static void onPageStart(String page) {
        calls.add("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        calls.add("onPageEnd " + page);
    }

    public static void updateOnlineConfig(Context context) {
        calls.add("updateOnlineConfig");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        calls.add("onEvent " + eventId + " " + attributes);
    }
}
