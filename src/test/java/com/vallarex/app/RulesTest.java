/*
 * Checks the rules behind love, follow and login, driven through SocialHelper and RequestSigner. A
 * failed update is sent twice and leaves no local row, and a successful one adds or removes a KJDB
 * row for the signed-in user. A guest tapping love or follow is sent to LoginActivity, and a
 * signed body carries an MD5 sign that the server refuses once a proxy alters the body. The
 * private follow and love helpers block on a Result callback through waitFor, so each call has
 * finished before the next assertion. tamperingProxy and readAll form a local HTTP relay that
 * rewrites request bodies in flight.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.vallarex.app.activity.LoginActivity;
import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.activity.SettingActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.db.Follow;
import com.vallarex.service.store.db.LoveVideo;
import com.vallarex.service.store.db.User;

import org.junit.Test;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The rules love, follow and login rest on: retry once, local rows, login gate, signed bodies. */
public class RulesTest extends AppTestBase {

    @Test
    public void followAndLoveRetryOnceOnFailureAndUpdateRowsOnSuccess() {
        User user = PlayPageTest.signIn();
        Activity act = Robolectric.buildActivity(SettingActivity.class).setup().get();
        KJDB db = KJDB.create(act);
        // Appended to every row query so only the signed-in user's rows count.
        String me = " and userId=" + user.getUserid();

        // An id the test expects the server to refuse: the helper reports false after two sends,
        // one try plus one retry, and no Follow row is written.
        assertFalse(follow(db, act, 999999L, 1));
        assertEquals(2, PlayPageTest.sent(RequestSigner.FOLLOW_UPDATE, "doyenUserid", "999999", user.getUserid()));
        assertTrue(db.findAllByWhere(Follow.class, "doyenUserid=999999" + me).isEmpty());
        // A follow that succeeds is sent once and saves one row carrying the category 39 that
        // follow() passes in.
        assertTrue(follow(db, act, 103L, 1));
        assertEquals(1, PlayPageTest.sent(RequestSigner.FOLLOW_UPDATE, "doyenUserid", "103", user.getUserid()));
        assertEquals(1, db.findAllByWhere(Follow.class, "doyenUserid=103 and cateid=39" + me).size());
        // Type 0 undoes the follow and must delete the row again.
        assertTrue(follow(db, act, 103L, 0));
        assertTrue(db.findAllByWhere(Follow.class, "doyenUserid=103" + me).isEmpty());

        // Love keeps the same rules as follow: two sends and no row on failure, one row after type
        // 1, none after type 0.
        assertFalse(love(db, act, 999999L, 1));
        assertEquals(2, PlayPageTest.sent(RequestSigner.LOVE_VIDEO_UPDATE, "vid", "999999", user.getUserid()));
        assertTrue(db.findAllByWhere(LoveVideo.class, "vid=999999" + me).isEmpty());
        assertTrue(love(db, act, 1003L, 1));
        assertEquals(1, db.findAllByWhere(LoveVideo.class, "vid=1003" + me).size());
        assertTrue(love(db, act, 1003L, 0));
        assertTrue(db.findAllByWhere(LoveVideo.class, "vid=1003" + me).isEmpty());
    }

    @Test
    public void guestLoveAndFollowOpenLoginInstead() {
        // No sign-in in this test, so both taps are expected to open LoginActivity instead of
        // posting.
        PlayPageActivity page = PlayPageTest.open(PlayPageTest.byId(1001L));
        page.findViewById(R.id.video_love_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.user_follow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Every request the server received is scanned; a love or follow update without a userid
        // would be a post made by a guest.
        for (Map<String, Object> r : server.requests()) {
            boolean update = RequestSigner.LOVE_VIDEO_UPDATE.equals(r.get("action")) || RequestSigner.FOLLOW_UPDATE.equals(r.get("action"));
            assertFalse("no update posted by a guest", update && r.get("userid") == null);
        }
    }

    @Test
    public void signedBodyMatchesServerRuleAndTamperedBodyIsRefused() throws Exception {
        User user = PlayPageTest.signIn();
        Map<String, String> params = new HashMap<String, String>();
        params.put("vid", "1001");
        params.put("type", "1");
        JsonObject body = JsonParser.parseString(RequestSigner.sign(params, RequestSigner.LOVE_VIDEO_UPDATE, "0")).getAsJsonObject();
        assertEquals(RequestSigner.LOVE_VIDEO_UPDATE, body.get("action").getAsString());
        assertEquals("1001", body.getAsJsonObject("params").get("vid").getAsString());
        assertEquals(user.getUserid().longValue(), body.get("userid").getAsLong());
        // The sign text rebuilt by hand: action, "0", the params as key=value pairs joined by &,
        // the user id and the default secret, all joined by &. Here the params read
        // type=1&vid=1001.
        String text = RequestSigner.LOVE_VIDEO_UPDATE + "&0&type=1&vid=1001&" + user.getUserid() + "&" + RequestSigner.DEFAULT_SECRET;
        // BigInteger(1, ...) reads the digest as a positive number, and %032x pads it back to 32
        // lowercase hex digits when leading nibbles are zero.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        assertEquals(md5, body.get("sign").getAsString());

        // A proxy on the way changes the video of every love request after it was signed.
        PlayPageActivity page = PlayPageTest.open(PlayPageTest.byId(1001L));
        // Proxy handler threads add replies while the test thread reads them, hence a thread-safe
        // list.
        final List<String> replies = new CopyOnWriteArrayList<String>();
        HttpServer proxy = tamperingProxy(replies);
        try {
            // The app talks to the proxy only for this click; the finally block points it back at
            // the server and stops the proxy even if the wait fails.
            System.setProperty("kjhttp.base.url", "http://127.0.0.1:" + proxy.getAddress().getPort());
            page.findViewById(R.id.video_love_layout).performClick();
            waitFor(() -> PlayPageTest.toasted("操作失败"));
        } finally {
            System.setProperty("kjhttp.base.url", server.baseUrl());
            proxy.stop(0);
        }
        // Two replies are recorded, the first send and its retry. The server saw vid 1002, which
        // no longer matches the sign made over 1001, so the first reply carries respcode 403 and
        // no LoveVideo row is saved.
        assertEquals(2, replies.size());
        assertEquals(403, JsonParser.parseString(replies.get(0)).getAsJsonObject().get("respcode").getAsInt());
        assertEquals(2, PlayPageTest.sent(RequestSigner.LOVE_VIDEO_UPDATE, "vid", "1002", user.getUserid()));
        assertTrue(KJDB.create(page).findAllByWhere(LoveVideo.class, "userId=" + user.getUserid()).isEmpty());
    }

    private static HttpServer tamperingProxy(final List<String> replies) throws IOException {
        // Port 0 lets the system pick a free loopback port, which is read back through getAddress
        // when the base URL is set.
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", ex -> {
                // Each request is read whole, vid 1001 is rewritten to 1002, and the new body is
                // forwarded to the same path on the test server.
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).replace("\"vid\":\"1001\"", "\"vid\":\"1002\"");
                HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + ex.getRequestURI()).openConnection();
                c.setDoOutput(true);
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
                byte[] reply = readAll(c.getInputStream());
                // Only replies to love updates are recorded, so other calls the page makes through
                // the proxy do not change the count.
                if (body.contains(RequestSigner.LOVE_VIDEO_UPDATE)) {
                    replies.add(new String(reply, StandardCharsets.UTF_8));
                }
                // The proxy answers with status 200 and the reply bytes whatever status the server
                // returned, so the app judges the reply by its JSON body alone.
                ex.sendResponseHeaders(200, reply.length);
                OutputStream out = ex.getResponseBody();
                out.write(reply);
                out.close();
        });
        proxy.start();
        return proxy;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads 4 KB at a time until read returns 0 or -1, then closes the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static boolean follow(KJDB db, Activity act, Long doyen, int type) {
        Result result = new Result();
        SocialHelper.setFollow(db, act, doyen, type, 39L, 1, result);
        return result.await();
    }

    private static boolean love(KJDB db, Activity act, Long vid, int type) {
        Result result = new Result();
        SocialHelper.setLoveVideo(db, act, type, vid, 1, result);
        return result.await();
    }

    /**
     * ok stays null until onResult runs, so await can tell "no answer yet" from a false answer;
     * await polls through waitFor, then unboxes.
     */
    static final class Result implements ResultCallback {
        Boolean ok;

        public void onResult(boolean success) {
            ok = success;
        }

        boolean await() {
            waitFor(() -> ok != null);
            return ok;
        }
    }
}
