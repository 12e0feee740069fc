/*
 * Drives sign-in through LoginActivity under Robolectric and checks what the rest of the app sees
 * afterwards: the current user, the LOGIN request in the server's log, and the love and follow
 * rows in the local KJDB tables. The first test signs in with QQ twice and wipes this user's local
 * rows in between, so only the second sign-in's sync can restore them. The second test enters
 * through the play page's love gate and counts requests sent after a baseline taken before
 * sign-in.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallarex.app.activity.LoginActivity;
import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.db.Follow;
import com.vallarex.service.store.db.LoveVideo;
import com.vallarex.service.store.db.User;

import org.junit.Test;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;


/** QQ or trade sign-in -> LOGIN -> user saved -> the server's loves and follows synced into the local tables. */
public class LoginTest extends AppTestBase {

    @Test
    public void qqSignInSavesUserAndSyncsLovesAndFollows() {
        // The helper returns only once the activity is finishing and a current user exists, so the
        // user can be read at once.
        LoginActivity login = signInWithQq();
        final User user = VallarexApp.getCurrentUser();
        // A QQ sign-in stores source 3, and the LOGIN request must carry the same value as raw
        // text inside its userInfo JSON parameter.
        assertEquals(3, user.getUserSource().intValue());
        assertTrue(login.isFinishing());
        assertTrue(PlayPageTest.params(received(RequestSigner.LOGIN)).get("userInfo").contains("\"userSource\":3"));
        // Sync follows sign-in, so the test waits for a LOVE_LIST and a FOLLOW_LIST request tagged
        // with this user's id.
        waitFor(() -> PlayPageTest.sent(RequestSigner.LOVE_LIST, null, null, user.getUserid()) > 0 && PlayPageTest.sent(RequestSigner.FOLLOW_LIST, null, null, user.getUserid()) > 0);

        // The account loves a video and follows an author on the server; the local rows are lost.
        final KJDB db = KJDB.create(login);
        // Boolean wrappers start null, so the wait can tell a callback that has not fired (null)
        // from one that reported failure (false).
        final Boolean[] done = new Boolean[2];
        SocialHelper.setLoveVideo(db, login, 1, 1002L, 1, ok -> done[0] = ok);
        SocialHelper.setFollow(db, login, 102L, 1, 39L, 1, ok -> done[1] = ok);
        waitFor(() -> done[0] != null && done[1] != null);
        // Only the local rows of this user are removed, so the lookups below can be satisfied only
        // by the next sign-in's sync.
        db.deleteByWhere(LoveVideo.class, "userId=" + user.getUserid());
        db.deleteByWhere(Follow.class, "userId=" + user.getUserid());

        // Signing in again brings them back from the server.
        signInWithQq();
        // Each lookup uses the exact keys written above (video 1002; author 102 in category 39),
        // so a partial sync keeps the wait going.
        waitFor(() -> !db.findAllByWhere(LoveVideo.class, "vid=1002 and userId=" + user.getUserid()).isEmpty() && !db.findAllByWhere(Follow.class, "doyenUserid=102 and cateid=39 and userId=" + user.getUserid()).isEmpty());
        assertEquals(user.getUserid(), VallarexApp.getCurrentUser().getUserid());
    }

    /** A trade sign-in from a play page's love gate sends one LOGIN and leaves the play page open. */
    @Test
    public void tradeSignInFromPlayPageGateSignsInOnce() {
        // open waits until the details and product strip are filled, so the love control can be
        // clicked at once.
        PlayPageActivity page = PlayPageTest.open(PlayPageTest.byId(1001L));
        // The test has not signed in, so the love tap starts LoginActivity; that intent is reused
        // below so the login screen gets the gate's extras.
        page.findViewById(R.id.video_love_layout).performClick();
        Intent gate = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        // Request count before sign-in, used as the starting point for both lookups below.
        int from = FeedKit.sent();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
        login.findViewById(R.id.login_taobao).performClick();
        waitFor(() -> login.isFinishing() && VallarexApp.getCurrentUser() != null);
        // Only the login screen closes; the play page stays open for the second love tap.
        assertFalse(page.isFinishing());
        page.findViewById(R.id.video_love_layout).performClick();
        // Now signed in, the same tap must send the love for video 1001.
        assertEquals("1001", FeedKit.request(RequestSigner.LOVE_VIDEO_UPDATE, from).get("vid"));
        // Exactly one LOGIN since the baseline, so the trade sign-in was sent once.
        assertEquals(1, FeedKit.count(RequestSigner.LOGIN, from));
    }

    /**
     * Builds a new LoginActivity on each call, taps the QQ button and waits until that screen
     * finishes and a current user is set.
     */
    private static LoginActivity signInWithQq() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_qq).performClick();
        waitFor(() -> login.isFinishing() && VallarexApp.getCurrentUser() != null);
        return login;
    }
}
