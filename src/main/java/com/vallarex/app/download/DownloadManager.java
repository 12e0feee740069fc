/*
 * createDownload builds a DownloadInfo, stores the Offline record, posts a saved event and queues
 * the transfer on a single-thread executor, so transfers run one after another in call order. The
 * worker streams the response into a .part file and updates the volatile progress fields as it
 * goes. It renames the file into place only after the whole body is read. Every event is posted to
 * a main-looper handler, which delivers it to a snapshot of the registered listeners plus the
 * per-call one.
 */
package com.vallarex.app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vallarex.app.VallarexApp;
import com.vallarex.service.store.db.Offline;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;

/**
 * Offline downloads: keeps the Offline record, fetches its video file (the html URL) one at a time
 * on a background thread into files/offline/, and tells the listeners on the main thread.
 */
public class DownloadManager {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static DownloadManager instance;
    /**
     * Copy-on-write, so adding or removing a listener from any thread does not disturb a list
     * being copied for dispatch.
     */
    private final List<OnChangeListener> listeners = new CopyOnWriteArrayList<OnChangeListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void addOnChangeListener(OnChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnChangeListener(OnChangeListener listener) {
        listeners.remove(listener);
    }

    /** Queues the video; listener (may be null) is told besides the registered ones. */
    public DownloadInfo createDownload(Offline offline, final OnChangeListener listener) {
        Context context = VallarexApp.getAppContext();
        String url = KJHttp.redirect(offline.getHtml());
        // The name is the last path segment with every character other than a letter, digit,
        // underscore, dot or dash replaced by _. For example, ".../my clip.mp4" gives
        // "my_clip.mp4". A null URL or a trailing slash gives an empty name, which becomes video_
        // plus the current time.
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1).replaceAll("[^\\w.-]", "_");
        final DownloadInfo info = new DownloadInfo(offline, url, new File(new File(context.getFilesDir(), "offline"),
                name.length() == 0 ? "video_" + System.currentTimeMillis() : name));
        // Saved before the transfer starts, so the record stays even if the download later fails.
        KJDB.create(context).save(offline);
        notify(listener, info, 0);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(info, listener);
            }
        });
        return info;
    }

    private void download(DownloadInfo info, OnChangeListener listener) {
        // Writing to a sibling .part file means the final path appears only after the body has
        // been read completely.
        File part = new File(info.getFile().getPath() + ".part");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(info.url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // getContentLength returns -1 when the length is unknown, which keeps getProgress at 0
            // until finished is set.
            info.total = conn.getContentLength();
            part.getParentFile().mkdirs();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buf = new byte[8192];
                int shown = -1;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    info.downloaded += n;
                    // An event is posted only when the whole percent changes. For a
                    // 10,000,000-byte file that is one event per 100,000 bytes, about twelve 8 KB
                    // reads, not one per read.
                    if (info.getProgress() != shown) {
                        shown = info.getProgress();
                        notify(listener, info, 1);
                    }
                }
            } finally {
                out.close();
                in.close();
                conn.disconnect();
            }
            if (!part.renameTo(info.getFile())) {
                throw new IOException("cannot write " + info.getFile());
            }
        } catch (Exception e) {
            Log.e("DownloadManager", "download failed: " + info.url, e);
            part.delete();
            info.failed = true;
        }
        // Set on success and after any caught exception, so onFinish follows either way and
        // isFailed tells which.
        info.finished = true;
        notify(listener, info, 2);
    }

    /** Tells the listeners on the main thread: 0 saved, 1 changed, 2 finished. */
    private void notify(final OnChangeListener listener, final DownloadInfo info, final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The snapshot is taken on the main thread at dispatch time, so a listener
                // registered after the post but before it runs still gets the event.
                List<OnChangeListener> all = new ArrayList<OnChangeListener>(listeners);
                if (listener != null) {
                    all.add(listener);
                }
                for (OnChangeListener l : all) {
                    if (what == 0) {
                        l.onSave();
                    } else if (what == 1) {
                        l.onChanged(info);
                    } else {
                        l.onFinish(info);
                    }
                }
            }
        });
    }
}
