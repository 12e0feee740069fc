/*
 * Checks the start sequence, from the app's static settings to MainActivity. StartActivity is
 * expected to create the database, send the version request and record today as the day of the
 * offline download. Its first-use button leads to MainActivity and the update dialog, and a failed
 * SDK init is retried. setUp keeps the application context for every test. field() reads
 * StartActivity's private fields by reflection, and count() counts server requests for an action
 * and a user id. today() gives the yyyy-MM-dd key against which the download preference is
 * compared.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.vallarex.app.activity.MainActivity;
import com.vallarex.app.activity.StartActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.manager.ConfigManager;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.dao.UserDao;
import com.vallarex.service.store.db.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

/** Start-up: VallarexApp, StartActivity's SDK init, version request, daily download, first-use button. */
public class StartupTest extends AppTestBase {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startReachesMainWithUpdateDialog() {
        assertEquals("66", VallarexApp.appId);
        assertEquals(Integer.valueOf(1), VallarexApp.umengChannel);
        assertNotNull(VallarexApp.userDao);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(ctx.getDatabasePath("vallarex.chuanda.db").exists());
        Map<String, Object> version = received("vk.app.version");
        assertEquals("66", ((Map<?, ?>) version.get("params")).get("appId"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ConfigManager.getInstance().getVersion() != null;
            }
        });
        // After the first start the "download" preference holds today's date, which is what the
        // once-per-day rule compares against.
        assertEquals(today(), PreferenceManager.getDefaultSharedPreferences(ctx).getString("download", ""));

        View button = start.findViewById(R.id.start_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The default true makes this fail if the button never writes the flag.
        assertFalse(ctx.getSharedPreferences("firstUse", Context.MODE_PRIVATE).getBoolean("isFirstUse", true));
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, next).setup();
        // Runs the main looper so the update dialog, which depends on the version answer, is shown
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
    }

    /** The offline download runs on the first start of a day only; later starts go on to Main by themselves. */
    @Test
    public void dailyDownloadOncePerDayAndLaterStartsSkipTheButton() {
        // A nanoTime user id keeps count() from matching requests sent by other tests.
        final long userid = System.nanoTime();
        User user = new User();
        user.setUserid(userid);
        new UserDao(ctx).saveUser(user);

        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The first start of the day is expected to send exactly one recommend request for
                // the download.
                return count(RequestSigner.RECOMMEND_ACTION, userid) == 1;
            }
        });
        first.findViewById(R.id.start_button).performClick();
        assertTrue(shadowOf(first).getNextStartedActivity() != null);

        final StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // One version request per start gives 2, while the recommend count must stay 1
                // because today's download already ran.
                return count("vk.app.version", userid) == 2 && ConfigManager.getInstance().getVersion() != null;
            }
        });
        assertEquals(1, count(RequestSigner.RECOMMEND_ACTION, userid));
        assertEquals(View.GONE, second.findViewById(R.id.start_button).getVisibility());
        // With the button gone, Main must start on its own between 1900 and 2100 ms after the
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(second).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    /** A failed trade SDK init is tried again 2 s later; a successful one is not. */
    @Test
    public void sdkInitRetriedAfterFailure() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Handler handler = (Handler) field(start, "handler");
        Runnable task = (Runnable) field(start, "delayedTask");
        // Right after start-up no retry is pending.
        assertFalse(handler.hasCallbacks(task));

        Class<?> callback = Class.forName("com.vallarex.app.activity.SdkInitCallback");
        // SdkInitCallback is built reflectively around the same task; onFailure(1, "failed") is
        // expected to post that task again.
        Constructor<?> make = callback.getDeclaredConstructor(task.getClass());
        make.setAccessible(true);
        Method onFailure = callback.getMethod("onFailure", int.class, String.class);
        onFailure.setAccessible(true);
        onFailure.invoke(make.newInstance(task), 1, "failed");
        assertTrue(handler.hasCallbacks(task));
        // The retry is still pending at 1900 ms and gone by 2100 ms, so it runs about 2 s after
        // the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(handler.hasCallbacks(task));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(handler.hasCallbacks(task));
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = StartActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static int count(String action, long userid) {
        int n = 0;
        for (Map<String, Object> r : server.requests()) {
            // Requests without a userid are skipped, and the id is compared through
            // Number.longValue so any numeric type stored for it matches.
            if (action.equals(r.get("action")) && r.get("userid") != null
                    && ((Number) r.get("userid")).longValue() == userid) {
                n++;
            }
        }
        return n;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
