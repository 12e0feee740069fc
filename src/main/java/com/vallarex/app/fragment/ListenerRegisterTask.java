/*
 * Run after a delay by SearchResultFragment. It creates a DownloadChangeListener, stores it in the
 * fragment so onDestroy can remove that same instance, and registers it with the download manager.
 */
package com.vallarex.app.fragment;

class ListenerRegisterTask implements Runnable {
    final SearchResultFragment fragment;

    ListenerRegisterTask(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.downloadListener = new DownloadChangeListener(ListenerRegisterTask.this);
        // downloadManager is assigned in onCreateView before this task is posted.
        fragment.downloadManager.addOnChangeListener(fragment.downloadListener);
    }
}
