package com.vallarex.app;

import static org.junit.Assert.fail;

import com.vallarex.app.manager.ConfigManager;
import com.vallarex.stubserver.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.Callable;

/** Runs the app under Robolectric with the replacement API server from stubs/ on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ApiServer.start();
        }
        System.setProperty("kjhttp.base.url", server.baseUrl());
    }

    /** The version from an earlier test's start would otherwise open MainActivity's update dialog. */
    @Before
    public void clearVersion() {
        ConfigManager.getInstance().handleVersion(null);
    }

    /** Runs the main looper until the condition holds (replies arrive from KJHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached in 10 s; server received " + server.requests());
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the server has received a request with this action, and returns the last. */
    public static Map<String, Object> received(final String action) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return last(action) != null;
            }
        });
        return last(action);
    }

    static Map<String, Object> last(String action) {
        Map<String, Object> found = null;
        for (Map<String, Object> r : server.requests()) {
            if (action.equals(r.get("action"))) {
                found = r;
            }
        }
        return found;
    }
}
