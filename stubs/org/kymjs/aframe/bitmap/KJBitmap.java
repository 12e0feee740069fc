// Stand-in for the KJFrame library's KJBitmap (org.kymjs.aframe.bitmap): small working replacement
// written from this app's callers. Fetches an image off the main thread, decodes it at
// the asked size and shows it on the main thread.
package org.kymjs.aframe.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.kymjs.aframe.http.KJHttp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class KJBitmap {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "kjbitmap");
            t.setDaemon(true);
            return t;
        }
    });

    private int defaultWidth;
    private int defaultHeight;

    public static KJBitmap create() {
        return new KJBitmap();
    }

    /** The decode size used when a call asks for no size (0). */
    public void configDefaultShape(int width, int height) {
        defaultWidth = width;
        defaultHeight = height;
    }

    /** Shows the image in an ImageView, or as the background of any other View. */
    public void display(final View view, String url, int width, int height) {
        load(url, width, height, new LoadBitmapCallback() {
            @Override
            public void doSomething(Bitmap bitmap) {
                if (bitmap == null) return;
                if (view instanceof ImageView) ((ImageView) view).setImageBitmap(bitmap);
                else view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
            }
        });
    }

    /** Hands the decoded bitmap (null on failure) to the callback on the main thread. */
    public void loadBmpWithWH(String url, int width, int height, LoadBitmapCallback callback) {
        load(url, width, height, callback);
    }

    private void load(final String url, int width, int height, final LoadBitmapCallback callback) {
        final int w = width > 0 ? width : defaultWidth;
        final int h = height > 0 ? height : defaultHeight;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try {
                    decoded = decode(read(url), w, h);
                } catch (IOException | RuntimeException e) {
                    // a failed load hands on null
                }
                final Bitmap bitmap = decoded;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.doSomething(bitmap);
                    }
                });
            }
        });
    }

    /** The image bytes of an http(s) URL (redirect applied). */
    private static byte[] read(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(KJHttp.redirect(url)).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        int code = conn.getResponseCode();
        if (code < 200 || code >= 300) throw new IOException("HTTP " + code + " " + url);
        try {
            return KJHttp.readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    /** Decodes with the largest power-of-two sample size that keeps the image at least w x h. */
    private static Bitmap decode(byte[] data, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        int sample = 1;
        if (w > 0 && h > 0) {
            while (opts.outWidth / (sample * 2) >= w && opts.outHeight / (sample * 2) >= h) sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }
}
