// Stand-in for the social SDK (share service, not rebuilt): an image to share, by URL or
// resource; this stand-in sends nothing out, so it keeps neither.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
