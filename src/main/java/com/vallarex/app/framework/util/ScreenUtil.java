package com.vallarex.app.framework.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.vallarex.app.VallarexApp;

/**
 * Screen size in pixels and the sizes the layouts derive from it.
 * Filled from the app context when first used; {@link #init(Context)} reads it again.
 */
public class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    private static float density = 1f;

    static {
        Context context = VallarexApp.getAppContext();
        init(context);
    }

    /** Reads the display size and density of the given context (the system's when null). */
    public static void init(Context context) {
        DisplayMetrics dm = context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }

    /** dp to px. */
    public static int dip2px(int dp) {
        return Math.round(dp * density);
    }

    /** Same as {@link #dip2px(int)}. */
    public static int dp(int dp) {
        return dip2px(dp);
    }

    /** Height of the main tab bar, px. */
    public static int getTabHeight() {
        return dip2px(50);
    }

    /** Edge of the search icon, px. */
    public static int getIconSize() {
        return dip2px(24);
    }

    /** Height of a full-width feed picture (2.43:1), px. */
    public static int getImageHeight() {
        return Math.round(screenWidth / 2.43f);
    }

    /** Base height of a full-width banner picture (width = size * 2.43), px. */
    public static int getDisplaySize() {
        return getImageHeight();
    }
}
