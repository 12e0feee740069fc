// Stand-in for the KJFrame library's StringCallBack (org.kymjs.aframe.http): small working
// replacement written from this app's callers.
package org.kymjs.aframe.http;

/** Answer of a {@link KJHttp} request, delivered on the main thread. */
public abstract class StringCallBack {

    /** The reply body of a 2xx answer. */
    public abstract void onSuccess(String t);

    /** An HTTP error (its code and message) or an IO error (code -1). Does nothing by default. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
