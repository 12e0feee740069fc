package com.vallarex.app.download;

/**
 * Told on the main thread when a download is queued (onSave), makes progress (onChanged) and ends,
 * done or failed (onFinish).
 */
public interface OnChangeListener {
    void onSave();

    void onChanged(DownloadInfo info);

    void onFinish(DownloadInfo info);
}
