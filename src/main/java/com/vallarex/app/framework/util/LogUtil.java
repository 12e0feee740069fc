/*
 * Writes debug lines to Logcat; a null message is logged as "null".
 */
package com.vallarex.app.framework.util;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
