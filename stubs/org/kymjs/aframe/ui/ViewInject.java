// Stand-in for the KJFrame library's ViewInject (org.kymjs.aframe.ui): small working replacement
// written from this app's callers.
package org.kymjs.aframe.ui;

import android.app.ActivityThread;
import android.widget.Toast;

public final class ViewInject {

    private ViewInject() {
    }

    /** Shows a long toast with the application's context. */
    public static void longToast(String msg) {
        Toast.makeText(ActivityThread.currentApplication(), msg, Toast.LENGTH_LONG).show();
    }
}
