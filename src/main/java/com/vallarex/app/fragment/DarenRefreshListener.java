/*
 * Connects the list's pull gestures to DarenFragment. Load-more ends the footer's loading state
 * and requests the next page, while pull-to-refresh, which the fragment disables, does nothing.
 */
package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class DarenRefreshListener implements KJRefreshListener {
    final DarenFragment fragment;

    DarenRefreshListener(DarenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        fragment.videoList.finishLoadMore();
        fragment.loadPage();
    }
}
