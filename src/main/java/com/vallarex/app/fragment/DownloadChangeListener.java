/*
 * Forwards progress changes and completions of downloads whose type is 1 to the search result list
 * adapter, reached through the registering task's fragment. onSave does nothing.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.OnChangeListener;

class DownloadChangeListener implements OnChangeListener {
    final ListenerRegisterTask task;

    DownloadChangeListener(ListenerRegisterTask task) {
        this.task = task;
    }

    @Override
    public void onSave() {

    }

    @Override
    public void onChanged(DownloadInfo down) {
        // The adapter is null until the first result page arrives, so updates before then are
        // dropped.
        if(task.fragment.videoAdapter != null && down.getOffline().getDownloadType() == 1) {
            task.fragment.videoAdapter.sendDownloadMessage(down);
        }
    }

    @Override
    public void onFinish(DownloadInfo down) {
        if(task.fragment.videoAdapter != null && down.getOffline().getDownloadType() == 1) {
            task.fragment.videoAdapter.sendDownloadMessage(down);
        }
    }
}
