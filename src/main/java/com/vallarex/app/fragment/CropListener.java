/*
 * Callback that the host Activity of ImageCropFragment must implement; it receives the clipped
 * bitmap or a reselect request.
 */
package com.vallarex.app.fragment;

import android.graphics.Bitmap;

public interface CropListener {
    public void onCropped(Bitmap bitmap);
    public void onReselect(int imageType);
}
