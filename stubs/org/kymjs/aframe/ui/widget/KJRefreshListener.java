// Stand-in for the KJFrame library's KJRefreshListener (org.kymjs.aframe.ui.widget): small working
// replacement written from this app's callers.
package org.kymjs.aframe.ui.widget;

/** Pull-to-refresh and load-more events of a list. */
public interface KJRefreshListener {
    void onRefresh();

    void onLoadMore();
}
