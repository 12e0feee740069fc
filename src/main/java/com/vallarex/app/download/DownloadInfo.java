package com.vallarex.app.download;

import com.vallarex.service.store.db.Offline;

import java.io.File;

/**
 * One download: the offline video, the file it goes to and how far it got.
 */
public class DownloadInfo {
    private final Offline offline;
    final String url;
    private final File file;
    volatile long downloaded, total = -1;
    volatile boolean finished, failed;

    DownloadInfo(Offline offline, String url, File file) {
        this.offline = offline;
        this.url = url;
        this.file = file;
    }

    public Offline getOffline() {
        return offline;
    }

    public File getFile() {
        return file;
    }

    /** Percent done, 0 while the size is unknown. */
    public int getProgress() {
        return finished && !failed ? 100 : total > 0 ? (int) (downloaded * 100 / total) : 0;
    }

    public boolean isFailed() {
        return failed;
    }
}
