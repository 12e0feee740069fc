// Stand-in for the KJFrame library's BitmapHelper (org.kymjs.aframe.bitmap.utils): small working
// replacement written from this app's callers.
package org.kymjs.aframe.bitmap.utils;

import android.graphics.Bitmap;

public final class BitmapHelper {

    private BitmapHelper() {
    }

    /** Scales src to w x h; returns src itself when it is null or w or h is not positive. */
    public static Bitmap scaleWithWH(Bitmap src, double w, double h) {
        if (src == null || (int) w <= 0 || (int) h <= 0) return src;
        return Bitmap.createScaledBitmap(src, (int) w, (int) h, true);
    }
}
