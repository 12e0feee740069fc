/*
 * Covers the Daren tab, which is tab index 2 of MainActivity. openDarenTab builds the main
 * activity and switches to that tab. It checks that the first request asks for page 1 with size 6
 * and waits for six author rows. Each test calls it first and then works on the shared main, tab
 * and list fields. The tests cover follow and unfollow from a row, opening an author page and the
 * search page, and re-marking rows from the local Follow table after a tab change. They also cover
 * the login gate for guests and the page counter after an empty page.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.DarenActivity;
import com.vallarex.app.activity.LoginActivity;
import com.vallarex.app.activity.MainActivity;
import com.vallarex.app.activity.SearchActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.db.Follow;
import com.vallarex.service.store.db.User;
import com.vallarex.service.store.model.AppDoyenInfo;

import org.junit.Test;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The Daren tab; with the login gate and the paging rules of its list. */
public class DarenTest extends AppTestBase {

    /**
     * These three fields are set by openDarenTab, so each test must call it before reading them.
     */
    private MainActivity main;
    private View tab;
    private CustomListView list;

    private void openDarenTab() {
        // The snapshot is taken before the activity is built, so the first-page request is looked
        // up among later ones.
        int from = FeedKit.sent();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = FeedKit.tab(main, 2).getView();
        list = (CustomListView) tab.findViewById(R.id.video_list);
        Map<String, String> first = FeedKit.request(RequestSigner.DAREN_ACTION, from);
        assertEquals("1", first.get("page"));
        assertEquals("6", first.get("size"));
        FeedKit.waitRows(list, 6);
    }

    @Test
    public void authorsFollowUnfollowOpenAuthorAndSearch() {
        FeedKit.signIn(RuntimeEnvironment.getApplication());
        openDarenTab();
        // FeedKit.row builds a new view from the adapter, so this row shows the first author as
        // loaded: 3 videos and 12800 plays.
        View row = FeedKit.row(list, 0);
        assertEquals("小鹿穿搭", FeedKit.text(row, R.id.user_name));
        assertTrue(FeedKit.text(row, R.id.user_status).startsWith("视频   3  |  播放   12800"));

        // The same AppDoyenInfo instance is polled after each tap, so the follow flag is expected
        // to change on this object rather than on a newly loaded item.
        final AppDoyenInfo author = (AppDoyenInfo) FeedKit.item(list, 0);
        int before = FeedKit.sent();
        row.findViewById(R.id.user_follow).performClick();
        Map<String, String> follow = FeedKit.request(RequestSigner.FOLLOW_UPDATE, before);
        assertEquals("101", follow.get("doyenUserid"));
        assertEquals("1", follow.get("type"));
        waitFor(() -> author.getFollow() == 1);
        before = FeedKit.sent();
        // The row view is rebuilt from the now-followed item before the second tap, and this time
        // type 0 asks to unfollow.
        FeedKit.row(list, 0).findViewById(R.id.user_follow).performClick();
        assertEquals("0", FeedKit.request(RequestSigner.FOLLOW_UPDATE, before).get("type"));
        waitFor(() -> author.getFollow() == 0);

        // The row built before the follow still opens the author page, and the user id 101 travels
        // in the intent as a serializable Long.
        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DarenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Long.valueOf(101), open.getSerializableExtra("userId"));
        tab.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** MainActivity's tab change: a signed-in user's fragment re-marks its rows from the local Follow table. */
    @Test
    public void tabChangeRefreshesFollowMarks() {
        // The returned user's id keys the Follow record written below.
        User user = FeedKit.signIn(RuntimeEnvironment.getApplication());
        openDarenTab();
        AppDoyenInfo author = (AppDoyenInfo) FeedKit.item(list, 0);
        assertEquals(0, author.getFollow());
        Follow follow = new Follow();
        follow.setUserId(user.getUserid());
        follow.setCateid(author.getType());
        follow.setDoyenUserid(author.getUserid());
        // The follow is written straight to the local database, so no server request is involved
        // in the mark that follows.
        KJDB.create(RuntimeEnvironment.getApplication()).save(follow);
        // Leaving tab 2 and coming back is what re-marks the rows, which turns the first author's
        // flag from 0 to 1.
        FeedKit.tab(main, 0);
        FeedKit.tab(main, 2);
        assertEquals(1, ((AppDoyenInfo) FeedKit.item(list, 0)).getFollow());
    }

    /** A guest's follow tap opens LoginActivity and sends nothing. */
    @Test
    public void guestFollowOpensLoginAndSendsNothing() {
        // No signIn in this test, so the follow tap below comes from a guest.
        openDarenTab();
        int before = FeedKit.sent();
        FeedKit.row(list, 0).findViewById(R.id.user_follow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> true);
        // Zero follow-update requests after the snapshot shows that the guest tap sent nothing.
        assertEquals(0, FeedKit.count(RequestSigner.FOLLOW_UPDATE, before));
        assertEquals(0, ((AppDoyenInfo) FeedKit.item(list, 0)).getFollow());
    }

    /** Load more asks page + 1; an empty page adds nothing and does not advance the page. */
    @Test
    public void emptyPageStopsPaging() {
        openDarenTab();
        int before = FeedKit.sent();
        // Page 1 is loaded, so this tap asks for page 2, whose reply holds no authors.
        FeedKit.loadMore(list);
        assertEquals("2", FeedKit.request(RequestSigner.DAREN_ACTION, before).get("page"));
        assertEquals("查看更多", FeedKit.footerHint(list));
        // Taps go unanswered while page 2 is pending; the first one after its empty reply asks page 2 again.
        final int next = FeedKit.sent();
        // Taps in a loop until a new DAREN_ACTION request shows up; taps made while page 2 is
        // pending send nothing, so the first one found comes after the empty reply.
        waitFor(() -> {
            FeedKit.loadMore(list);
            return FeedKit.count(RequestSigner.DAREN_ACTION, next) > 0;
        });
        // Page 2 again, because the empty reply did not advance the page counter.
        assertEquals("2", FeedKit.request(RequestSigner.DAREN_ACTION, next).get("page"));
        // Only page 1's six rows remain, since the empty page appended none.
        assertEquals(6, FeedKit.rows(list));
    }
}
