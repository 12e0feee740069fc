/*
 * Checks the daily offline download end to end. A search result page is opened first, and the test
 * waits until its fragment has set both downloadListener and videoAdapter. It then registers its
 * own listener on the DownloadManager singleton and starts StartActivity, which is expected to
 * queue the download. After the first finish callback it checks the finished item is complete,
 * with a non-empty file and download type 1, and that an Offline row with the same html was saved.
 * The listener is removed in finally, so it does not stay on the shared singleton after this test.
 */
package com.vallarex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vallarex.app.AppTestBase;
import com.vallarex.app.activity.SearchActivity;
import com.vallarex.app.activity.StartActivity;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.OnChangeListener;
import com.vallarex.service.store.db.Offline;

import org.junit.Test;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * StartActivity's daily download queues the recommended videos and fetches them from the
 * server, while the search results' listener (registered 500 ms after they open) gets the progress.
 */
public class OfflineDownloadTest extends AppTestBase {
    @Test
    public void dailyDownloadFetchesVideos() {
        // Callbacks can arrive on other threads while the test thread reads, hence thread-safe
        // lists.
        final List<DownloadInfo> changed = new CopyOnWriteArrayList<DownloadInfo>();
        final List<DownloadInfo> finished = new CopyOnWriteArrayList<DownloadInfo>();
        OnChangeListener listener = new OnChangeListener() {
            public void onSave() {
            }

            public void onChanged(DownloadInfo info) {
                changed.add(info);
            }

            public void onFinish(DownloadInfo info) {
                finished.add(info);
            }
        };
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("key", "通勤").putExtra("type", "input")).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll advances the main looper by 100 ms, so the delayed registration in the
                // results fragment is reached after a few polls.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                for (Object f : search.getSupportFragmentManager().getFragments()) {
                    if (f instanceof SearchResultFragment) {
                        SearchResultFragment results = (SearchResultFragment) f;
                        return results.downloadListener != null && results.videoAdapter != null;
                    }
                }
                return false;
            }
        });
        // Added only after the results fragment is ready, so both listeners are in place before
        // StartActivity begins the download.
        DownloadManager.getInstance().addOnChangeListener(listener);
        try {
            Robolectric.buildActivity(StartActivity.class).setup();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return !finished.isEmpty();
                }
            });
        } finally {
            DownloadManager.getInstance().removeOnChangeListener(listener);
        }
        // The first finished download must not have failed, must report progress 100, must have a
        // non-empty file, and must have sent at least one change before finishing.
        DownloadInfo done = finished.get(0);
        assertFalse(done.isFailed());
        assertEquals(100, done.getProgress());
        assertTrue(done.getFile().length() > 0);
        assertFalse(changed.isEmpty());
        assertEquals(Integer.valueOf(1), done.getOffline().getDownloadType());
        // Every saved Offline row is read, and the first is compared with the finished download's
        // html.
        List<Offline> saved = KJDB.create(RuntimeEnvironment.getApplication()).findAll(Offline.class);
        assertFalse(saved.isEmpty());
        assertEquals(done.getOffline().getHtml(), saved.get(0).getHtml());
    }
}
