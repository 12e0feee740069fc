/*
 * Launches MainActivity under Robolectric and checks the calls recorded in MobclickAgent.calls.
 * First a session resume is recorded, then a pause. After resuming, two back presses record the
 * exit event.
 */
package com.vallarex.app;

import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;
import com.vallarex.app.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** Activity and fragment resume/pause and EventTracker events reach the analytics SDK. */
public class AnalyticsTest extends AppTestBase {
    @Test
    public void sessionCallsAndEventsReachAnalytics() {
        // calls is static, so earlier tests would otherwise leave entries that satisfy the checks
        // below.
        MobclickAgent.calls.clear();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MobclickAgent.calls.contains("onResume");
            }
        });
        // pause() on the controller is what should add "onPause"; waitFor fails after 10 s if it
        // never appears.
        c.pause();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MobclickAgent.calls.contains("onPause");
            }
        });
        c.resume();
        // The test expects the exit event only after the second of two back presses in a row.
        c.get().onBackPressed();
        c.get().onBackPressed();
        assertTrue(MobclickAgent.calls.toString(), MobclickAgent.calls.contains("onEvent vk_exit {tab=1}"));
    }
}
