package com.vallarex.app.framework.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.vallarex.app.VallarexApp;

/**
 * Device and package information read from the application context.
 */
public class DeviceUtil {

    /**
     * Value of an application meta-data entry of the manifest (numbers come back as Integer),
     * or null when it is missing.
     */
    public static Object getMetaData(String key) {
        Context context = VallarexApp.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The device's ANDROID_ID, or "" when it can't be read.
     */
    public static String getDeviceId() {
        Context context = VallarexApp.getAppContext();
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
