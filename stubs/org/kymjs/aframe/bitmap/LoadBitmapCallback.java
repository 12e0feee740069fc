// Stand-in for the KJFrame library's LoadBitmapCallback (org.kymjs.aframe.bitmap): small working
// replacement written from this app's callers.
package org.kymjs.aframe.bitmap;

import android.graphics.Bitmap;

/** Receives a bitmap loaded by {@link KJBitmap#loadBmpWithWH}, on the main thread; null when loading failed. */
public interface LoadBitmapCallback {
    void doSomething(Bitmap bitmap);
}
