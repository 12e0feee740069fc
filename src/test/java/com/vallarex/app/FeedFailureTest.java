/*
 * Runs the recommend feed and the Mine tab's follow page against failing backends. The
 * kjhttp.base.url system property is pointed at a local stub that answers with an error body, or
 * at a loopback port where nothing listens. Each test waits for the reload layout, then checks the
 * other layouts, the footer, and which toast appears for the network state the shadow
 * ConnectivityManager reports. The @After hook points the property back at the base class's server
 * so later tests reach it. The error-reply test also does this partway through, before pressing
 * reload.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.vallarex.app.activity.MainActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.fragment.DoyenListFragment;
import com.vallarex.app.fragment.RecommendFragment3;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.api.RequestSigner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** Failure paths of the feeds: an error reply, an unreachable server, no network. */
public class FeedFailureTest extends AppTestBase {

    @After
    public void backToServer() {
        System.setProperty("kjhttp.base.url", server.baseUrl());
    }

    private View recommendFeed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The recommend feed is a RecommendFragment3 child of the Home fragment at tab 0, and its
        // root view is returned once it exists.
        return FeedKit.child(FeedKit.tab(main, 0), RecommendFragment3.class).getView();
    }

    /** An error reply shows the reload layout and hides the footer; the reload logo then loads page 1. */
    @Test
    public void errorReplyShowsReloadThenReloads() throws Exception {
        // Port 0 lets the system choose a free loopback port, and a backlog of 0 means the default
        // is used.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", ex -> {
            // The HTTP status is 200, and the failure is carried only by respcode 400 in the JSON
            // body.
            byte[] body = "{\"respcode\":400,\"json\":\"bad request\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        });
        failing.start();
        try {
            // The property is set before recommendFeed builds the activity, so the feed's first
            // request goes to the stub.
            System.setProperty("kjhttp.base.url", "http://127.0.0.1:" + failing.getAddress().getPort());
            final View feed = recommendFeed();
            waitFor(() -> FeedKit.shown(feed, R.id.reload_layout));
            assertFalse(FeedKit.shown(feed, R.id.recommendPage_layout));
            assertFalse(FeedKit.shown(feed, R.id.loading_layout));
            // INVISIBLE rather than GONE: the footer is hidden but still keeps its place in the
            // layout.
            assertEquals(View.INVISIBLE, ((CustomListView) feed.findViewById(R.id.video_list)).getFooterView().getVisibility());

            // Switches back to the recording server so the reload request is logged and answered
            // with the six-row page.
            backToServer();
            int from = FeedKit.sent();
            feed.findViewById(R.id.reload_logo).performClick();
            assertEquals("1", FeedKit.request(RequestSigner.RECOMMEND_ACTION, from).get("page"));
            FeedKit.waitRows((CustomListView) feed.findViewById(R.id.video_list), 6);
            assertTrue(FeedKit.shown(feed, R.id.recommendPage_layout));
            assertFalse(FeedKit.shown(feed, R.id.reload_layout));
        } finally {
            // stop(0) closes the stub at once, even when an assertion above has failed.
            failing.stop(0);
        }
    }

    /** Points the app at a loopback port where nothing listens. */
    private static void unreachable() throws Exception {
        // Binding to port 0 and then closing leaves a port that was just free and now has no
        // listener, so connections to it are refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = closed.getLocalPort();
        closed.close();
        System.setProperty("kjhttp.base.url", "http://127.0.0.1:" + port);
    }

    /** An unreachable server shows the no-network message when the network is down, else the retry message. */
    @Test
    public void unreachableServerToastsByNetworkState() throws Exception {
        unreachable();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a disconnected Wi-Fi network, so the failed request shows the no-network
        // message.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        final View feed = recommendFeed();
        waitFor(() -> FeedKit.shown(feed, R.id.reload_layout));
        assertTrue(ShadowToast.showedToast("当前的网络连接不可用，请检查网络连接"));

        // Now the network is connected, so the same failure shows the retry message instead and
        // the reload layout stays up.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        feed.findViewById(R.id.reload_logo).performClick();
        waitFor(() -> ShadowToast.showedToast("网络异常，请稍后重试"));
        assertTrue(FeedKit.shown(feed, R.id.reload_layout));
    }

    /** The Mine tab's follow page shows its reload view when its request can't reach the server. */
    @Test
    public void unreachableServerShowsFollowPageReload() throws Exception {
        FeedKit.signIn(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The base URL is switched after the activity is built but before tab 3 opens, so the
        // request that fails is the follow page's own.
        unreachable();
        final View follow = FeedKit.child(FeedKit.tab(main, 3), DoyenListFragment.class).getView();
        waitFor(() -> FeedKit.shown(follow, R.id.reload_layout));
        assertFalse(FeedKit.shown(follow, R.id.loading_layout));
    }
}
