// Stand-in for the KJFrame library's KJHttp (org.kymjs.aframe.http): small working replacement
// written from this app's callers. POSTs on a background thread, answers on the main thread.
package org.kymjs.aframe.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class KJHttp {

    /** System property naming a base address (scheme://host[:port]) that replaces every http(s) URL's own. */
    private static final String BASE_URL_PROPERTY = "kjhttp.base.url";

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "kjhttp");
            t.setDaemon(true);
            return t;
        }
    });

    /** POSTs body (UTF-8, application/json) to url; the callback runs on the main thread. */
    public void urlPost(final String url, final String body, final StringCallBack callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String message;
                Throwable error;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(redirect(url)).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write((body == null ? "" : body).getBytes("UTF-8"));
                    out.close();
                    code = conn.getResponseCode();
                    if (code >= 200 && code < 300) {
                        final String text = new String(readAll(conn.getInputStream()), "UTF-8");
                        conn.disconnect();
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) callBack.onSuccess(text);
                            }
                        });
                        return;
                    }
                    message = conn.getResponseMessage();
                    error = new IOException("HTTP " + code + " " + message);
                    conn.disconnect();
                } catch (IOException e) {
                    message = e.getMessage();
                    error = e;
                }
                final int fCode = code;
                final String fMessage = message;
                final Throwable fError = error;
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) callBack.onFailure(fError, fCode, fMessage);
                    }
                });
            }
        });
    }

    private static void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Applies the {@link #BASE_URL_PROPERTY} redirect to an http(s) URL, keeping its path and query;
     * KJBitmap, the app's player and its download manager use the same rule.
     */
    public static String redirect(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty() || url == null) return url;
        String lower = url.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) return url;
        int hostStart = url.indexOf("://") + 3;
        int pathStart = hostStart;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) pathStart++;
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return base + url.substring(pathStart);
    }

    /** Reads a stream to its end and closes it. */
    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
