package com.vallarex.app.framework.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vallarex.app.VallarexApp;

/**
 * Connectivity of the device, read from the app context.
 */
public class NetworkUtil {

    /** True when there is an active, connected network. */
    public static boolean isNetworkAvailable() {
        Context context = VallarexApp.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Same as {@link #isNetworkAvailable()}. */
    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }
}
