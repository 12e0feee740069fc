/*
 * Tests the Mine tab for a signed-in user who is saved straight to the local store, without using
 * the login screen. openMine saves the user and builds MainActivity. It then records one follow
 * and one or more loves through SocialHelper, waits for every callback to succeed, selects tab 3
 * and waits for the visible MineFragment and a filled favourites list. The tests read the header,
 * the followed and recommended author lists and the unwrapped favourites adapter. Deletes are
 * checked against both the list and the LOVE_VIDEO_UPDATE requests logged for this user.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.vallarex.app.activity.MainActivity;
import com.vallarex.app.activity.SettingActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.fragment.MineFragment;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.dao.UserDao;
import com.vallarex.service.store.db.Follow;
import com.vallarex.service.store.db.User;
import com.vallarex.service.store.model.ChuandaVideo;

import org.junit.Test;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The Mine tab of a signed-in user who follows 街拍老王 (103) and loves video 1002. */
public class MineTest extends AppTestBase {
    /**
     * main and root are set by openMine, which every test calls first because the helpers read
     * them.
     */
    MainActivity main;
    View root;
    /**
     * A large base keeps these ids far from those made by PlayPageTest.signIn (700001 to 899999);
     * the nanoTime part varies the id for each test instance.
     */
    long userid = 5000000000L + System.nanoTime() % 1000000000L;

    /** Signs in, follows 103 and loves 1002 and the extra videos, then opens the Mine tab. */
    private void openMine(long... extraLoves) {
        User u = new User();
        u.setUserid(userid);
        u.setUid("mine" + userid);
        u.setUserSource(3);
        u.setUsername("测试" + userid);
        new UserDao(RuntimeEnvironment.getApplication()).saveUser(u);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KJDB db = KJDB.create(main);
        // done counts only successful callbacks, so a failed follow or love leaves the wait below
        // unsatisfied.
        final int[] done = {0};
        ResultCallback cb = ok -> done[0] += ok ? 1 : 0;
        SocialHelper.setFollow(db, main, 103L, 1, 39L, 1, cb);
        SocialHelper.setLoveVideo(db, main, 1, 1002L, 1, cb);
        for (long vid : extraLoves) {
            SocialHelper.setLoveVideo(db, main, 1, vid, 1, cb);
        }
        // One follow, the 1002 love and one love per extra video: for openMine(1001L, 1003L) that
        // is 2 + 2 = 4.
        waitFor(() -> done[0] == 2 + extraLoves.length);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // The fragment is looked up again on each check, because it is only attached after the tab
        // change is processed.
        waitFor(() -> mine() != null && mine().getView() != null);
        root = mine().getView();
        // The favourites list fills asynchronously; waiting for a non-empty adapter lets the tests
        // count rows at once.
        waitFor(() -> favourites() != null && favourites().getCount() > 0);
    }

    /**
     * Returns the visible MineFragment, or null while none is attached and shown.
     */
    private Fragment mine() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private ListAdapter favourites() {
        // Reads video_list under root, so this is only valid after openMine has set root.
        return items((ListView) root.findViewById(R.id.video_list));
    }

    /** The list's own adapter, without the header and footer rows. */
    static ListAdapter items(ListView list) {
        ListAdapter a = list.getAdapter();
        // Unwrapping a HeaderViewListAdapter limits counts and positions to the data rows, without
        // header or footer rows.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private View favouriteRow(int i) {
        // Builds a new row view for position i from the adapter instead of reading an on-screen
        // child, so this works whether or not the row has been laid out.
        return favourites().getView(i, null, (ViewGroup) root.findViewById(R.id.video_list));
    }

    /**
     * Collects the user_name text of each direct child, in order; every child must contain a
     * TextView with that id.
     */
    private static List<String> names(View layout) {
        List<String> out = new ArrayList<String>();
        ViewGroup g = (ViewGroup) layout;
        for (int i = 0; i < g.getChildCount(); i++) {
            out.add(((TextView) g.getChildAt(i).findViewById(R.id.user_name)).getText().toString());
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsUserFollowsAndFavouritesThenSettingsAndLogout() {
        openMine();
        assertEquals("测试" + userid, text(root, R.id.username));
        assertEquals("退出", text(root, R.id.login_title));
        waitFor(() -> ((ViewGroup) root.findViewById(R.id.recommend_layout)).getChildCount() > 0);
        // Only author 103 is followed, so the follow strip holds that one name and the
        // recommendations leave it out.
        assertEquals("[街拍老王]", names(root.findViewById(R.id.follow_layout)).toString());
        List<String> recommended = names(root.findViewById(R.id.recommend_layout));
        assertFalse(recommended.contains("街拍老王"));
        assertTrue(recommended.contains("小鹿穿搭"));
        // A follow made here is stored under the author's own category (妆容研究所: 40).
        ((ViewGroup) root.findViewById(R.id.recommend_layout)).getChildAt(recommended.indexOf("妆容研究所"))
                .findViewById(R.id.user_follow).performClick();
        waitFor(() -> !KJDB.create(main).findAllByWhere(Follow.class, "doyenUserid=105 and cateid=40").isEmpty());
        // The only favourite is still the 1002 love from openMine, identified here by its title.
        assertEquals(1, favourites().getCount());
        assertEquals("初次约会的连衣裙", text(favouriteRow(0), R.id.tv_title));

        root.findViewById(R.id.settingImage).performClick();
        // The settings icon starts SettingActivity; the intent is read from the shadow and not
        // run.
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // opt_button logs out: the header goes back to the sign-in title, the current user is
        // cleared and the user tab is hidden.
        root.findViewById(R.id.opt_button).performClick();
        waitFor(() -> "登录".equals(text(root, R.id.login_title)));
        assertNull(VallarexApp.getCurrentUser());
        assertEquals(View.GONE, root.findViewById(R.id.user_tab).getVisibility());
    }

    /** Rule: a favourite is removed only through the popup's delete button; cancel keeps it. */
    @Test
    public void favouriteDeleteAsksThroughPopup() {
        openMine();
        // The row's delete button opens a confirmation popup instead of deleting.
        favouriteRow(0).findViewById(R.id.delete_button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(popup.isShowing());
        // After cancel, no removal request for 1002 is logged and the row remains.
        assertEquals(0, deletes());
        assertEquals(1, favourites().getCount());

        // A new row view is built for the second try, and the popup is read again because the
        // shadow returns the latest one shown.
        favouriteRow(0).findViewById(R.id.delete_button).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_delete).performClick();
        assertFalse(popup.isShowing());
        // Once the last favourite is gone the empty layout shows, and exactly one removal request
        // has been logged.
        waitFor(() -> root.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(1, deletes());
        assertEquals(0, favourites().getCount());
    }

    /** Rule: two deletes answered before the list is redrawn each remove the video that was tapped. */
    @Test
    public void pendingDeletesRemoveTheirOwnVideos() {
        openMine(1001L, 1003L);
        waitFor(() -> favourites().getCount() == 3);
        // The third row's id is saved, because deleting rows 0 and 1 must leave exactly that
        // video.
        Long kept = ((ChuandaVideo) favourites().getItem(2)).getItemId();
        // Both deletes are confirmed back to back, before the list reloads, so each popup must act
        // on the video of the row that opened it.
        for (int i = 0; i < 2; i++) {
            favouriteRow(i).findViewById(R.id.delete_button).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_delete).performClick();
        }
        waitFor(() -> favourites().getCount() == 1);
        assertEquals(kept, ((ChuandaVideo) favourites().getItem(0)).getItemId());
    }

    /** LOVE_VIDEO_UPDATE requests of this user that remove video 1002. */
    private int deletes() {
        int n = 0;
        for (Map<String, Object> r : server.requests()) {
            // Params hold string values: type "0" with vid "1002" is a removal of that video, and
            // userid is compared as a Long.
            Map<?, ?> p = (Map<?, ?>) r.get("params");
            if (RequestSigner.LOVE_VIDEO_UPDATE.equals(r.get("action")) && Long.valueOf(userid).equals(r.get("userid"))
                    && "0".equals(p.get("type")) && "1002".equals(p.get("vid"))) {
                n++;
            }
        }
        return n;
    }
}
