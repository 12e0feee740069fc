/*
 * Exercises MainActivity's tab host and the ToastUtil singleton under Robolectric, idling the main
 * looper to run fragment transactions and to advance time. Each test builds its own activity, then
 * selects tabs by index or through a currentTab extra, and reads tab indicators through the shadow
 * TabHost's specs. Time checks (double back to exit, repeated toasts) move the looper clock with
 * idleFor. State that outlives an activity, such as the ConfigManager version, stored users and
 * messages, and the ToastUtil instance, is prepared before the activity is built.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vallarex.app.activity.MainActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.app.fragment.DarenFragment;
import com.vallarex.app.fragment.DoyenListFragment;
import com.vallarex.app.fragment.FavoritesFragment;
import com.vallarex.app.fragment.HomeFragment;
import com.vallarex.app.fragment.MineFragment;
import com.vallarex.app.fragment.ProductTabFragment;
import com.vallarex.app.fragment.RecommendFragment;
import com.vallarex.app.fragment.RecommendFragment2;
import com.vallarex.app.fragment.RecommendFragment3;
import com.vallarex.app.manager.ConfigManager;
import com.vallarex.app.ui.FragmentTabHost;
import com.vallarex.service.store.dao.MessageDao;
import com.vallarex.service.store.dao.UserDao;
import com.vallarex.service.store.db.MessageDb;
import com.vallarex.service.store.db.User;
import com.vallarex.service.store.model.Version;

import org.junit.Before;
import org.junit.Test;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Main tabs: tabs and fragments, back-twice exit, update dialog, currentTab extra, unread dot; ToastUtil. */
// Instrumented so the app's System.currentTimeMillis() follows the test clock (idleFor) in the 2 s windows.
@Config(instrumentedPackages = {"com.vallarex.app.activity", "com.vallarex.app.follow"})
public class MainTabsTest extends AppTestBase {
    // Application context used for string lookups, the DAOs and intents; set again before each
    // test.
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void fourTabsOpenTheirFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        Class<?>[] expected = {HomeFragment.class, ProductTabFragment.class, DarenFragment.class, MineFragment.class};
        // Tab 0 comes last, so it too is reached by switching away and back.
        for (int i : new int[] {1, 2, 3, 0}) {
            tabs.setCurrentTab(i);
            // Fragment commits are posted to the main looper; idling runs them before the fragment
            // is inspected.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(expected[i].isInstance(tabs.getCurrentFragment()));
            assertTrue(tabs.getCurrentFragment().isResumed());
            // The indicator title must equal the tab tag, and indicator() derives that tag from
            // the same string resource.
            assertEquals(tabs.getCurrentTabTag(), ((TextView) indicator(tabs, i).findViewById(R.id.tab_title)).getText());
        }
        // Opening the activity and switching tabs must not show any alert dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Each tab visited three times, as a guest and then signed in, keeps its rows; none shows twice. */
    @Test
    public void tabsVisitedAgainKeepTheirRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Six visits: 0 to 2 as a guest and 3 to 5 signed in, so the signed-in visits return to
        // tabs that were already filled.
        for (int visit = 0; visit < 6; visit++) {
            if (visit == 3) {
                // Sign-in happens once, at the start of the fourth visit, with one follow (author
                // 101, category 39) and one love (video 1002); the Favorites check below expects
                // exactly that one row.
                FeedKit.signIn(ctx);
                final Boolean[] done = new Boolean[2];
                SocialHelper.setFollow(KJDB.create(main), main, 101L, 1, 39L, 1, ok -> done[0] = ok);
                SocialHelper.setLoveVideo(KJDB.create(main), main, 1, 1002L, 1, ok -> done[1] = ok);
                waitFor(() -> done[0] != null && done[1] != null);
            }
            // On guest visits, !user is true, so the short-circuit skips the lists that need an
            // account.
            final boolean user = visit >= 3;
            final Fragment home = FeedKit.tab(main, 0);
            // Exact counts (6 and 3), not just "> 0", catch rows that are appended again when a
            // tab is revisited.
            waitFor(() -> FeedKit.rows(FeedKit.list(FeedKit.child(home, RecommendFragment3.class))) == 6
                    && (!user || FeedKit.rows(FeedKit.list(FeedKit.child(home, RecommendFragment.class))) == 3));
            final Fragment products = FeedKit.tab(main, 1);
            waitFor(() -> FeedKit.rows(FeedKit.list(FeedKit.child(products, RecommendFragment2.class))) > 0
                    && (!user || FeedKit.rows(FeedKit.list(FeedKit.child(products, FavoritesFragment.class))) == 1));
            // The Daren tab's view is captured once; the wait then watches its video_list until it
            // holds exactly 6 rows.
            final View daren = FeedKit.tab(main, 2).getView();
            waitFor(() -> FeedKit.rows((ListView) daren.findViewById(R.id.video_list)) == 6);
            final Fragment mine = FeedKit.tab(main, 3);
            // The Mine tab only needs its DoyenListFragment child to have added some recommended
            // authors.
            waitFor(() -> ((ViewGroup) FeedKit.child(mine, DoyenListFragment.class).getView()
                    .findViewById(R.id.recommend_layout)).getChildCount() > 0);
        }
    }

    // Maps a tab index to its indicator view. The string resource named in titles gives the tab
    // tag, and the shadow TabHost returns the indicator of the spec with that tag. The order of
    // titles matches the tab order checked in fourTabsOpenTheirFragments.
    private View indicator(TabHost tabs, int index) {
        String[] titles = {"tab_chuanda", "tab_youpin", "tab_daren", "tab_setting"};
        String tag = ctx.getString(ctx.getResources().getIdentifier(titles[index], "string", ctx.getPackageName()));
        return shadowOf(shadowOf(tabs).getSpecByTag(tag)).getIndicatorAsView();
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the recorded analytics calls, so the exit event checked at the end must come from
        // this test.
        MobclickAgent.calls.clear();
        main.onBackPressed();
        // 2100 ms exceeds the 2 s window, so the second press only starts a new window and does
        // not exit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // The third press comes 1900 ms after the second, inside the window, so it finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // On failure, the message lists every recorded call.
        assertTrue(MobclickAgent.calls.toString(), MobclickAgent.calls.contains("onEvent vk_exit {tab=1}"));
    }

    @Test
    public void updateDialogButtonsFollowVersionType() {
        // Each version type gets its own activity: type 0 shows both buttons, 1 only the positive
        // one, and 2 neither, as the two visibility asserts encode.
        for (int type = 0; type < 3; type++) {
            // The version is handed to the ConfigManager singleton before the activity is built;
            // each title carries its type, so the dialogs can be told apart.
            ConfigManager.getInstance().handleVersion(new Gson().fromJson(
                    "{\"title\":\"v" + type + "\",\"content\":\"c\",\"type\":" + type + "}", Version.class));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The dialog appears through the main looper, so the looper is idled before the latest
            // dialog is read.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("v" + type, shadowOf(dialog).getTitle().toString());
            assertEquals(type == 0, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
            assertEquals(type < 2, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
            // Only type 1 is clicked: its positive button starts an ACTION_VIEW intent for the
            // download URL and finishes the activity.
            if (type == 1) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent view = shadowOf(main).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(ctx.getString(R.string.share_download_url), view.getDataString());
                assertTrue(main.isFinishing());
            }
        }
    }

    @Test
    public void currentTabExtraSelectsTab() {
        // setup() runs the launch intent; the extras below are delivered afterwards through
        // newIntent.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TabHost tabs = (TabHost) c.get().findViewById(android.R.id.tabhost);
        // The tab index is passed as the string "2".
        c.newIntent(new Intent(ctx, MainActivity.class).putExtra("currentTab", "2"));
        assertEquals(2, tabs.getCurrentTab());
        // An intent without the extra leaves the selected tab where it was.
        c.newIntent(new Intent(ctx, MainActivity.class));
        assertEquals(2, tabs.getCurrentTab());
    }

    /** The Mine tab's dot shows while the signed-in user has stored messages, and hides on the Mine tab. */
    @Test
    public void unreadDotFromStoredMessages() {
        User user = new User();
        // A nanoTime id keeps this user's messages apart from rows stored by other tests.
        user.setUserid(System.nanoTime());
        // Saved before MainActivity is built, so the user is already in place when the activity
        // starts.
        new UserDao(ctx).saveUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        View dot = indicator(tabs, 3).findViewById(R.id.tab_dot);
        // The checks below are made after tab switches; with no messages stored, the dot stays
        // hidden.
        tabs.setCurrentTab(1);
        assertEquals(View.GONE, dot.getVisibility());

        MessageDb other = new MessageDb();
        // A message for a different user id (one higher) must not show the dot.
        other.setUserid(user.getUserid() + 1);
        other.setMessageId(1L);
        new MessageDao(ctx).saveMessage(other);
        tabs.setCurrentTab(2);
        assertEquals(View.GONE, dot.getVisibility());

        MessageDb mine = new MessageDb();
        mine.setUserid(user.getUserid());
        mine.setMessageId(2L);
        new MessageDao(ctx).saveMessage(mine);
        // With a stored message for this user, another tab shows the dot; selecting Mine hides it
        // even though the message remains.
        tabs.setCurrentTab(0);
        assertEquals(View.VISIBLE, dot.getVisibility());
        tabs.setCurrentTab(3);
        assertEquals(View.GONE, dot.getVisibility());
    }

    /** The same text within 2000 ms is shown once, whichever show method is used. */
    @Test
    public void toastRepeatSuppressed() {
        // The instance is shared, so the nanoTime text keeps an earlier toast from suppressing
        // this one.
        ToastUtil toast = ToastUtil.getInstance(ctx);
        String text = "t" + System.nanoTime();
        int shown = ShadowToast.shownToastCount();
        toast.show(text);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // 1500 ms later is still inside the 2000 ms window, so showTop and showToastWithIcon with
        // the same text add no toast, and the icon variant returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        toast.showTop(text);
        assertNull(toast.showToastWithIcon(text, 0));
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        // A different text is shown even inside the window.
        toast.showTop(text + "2");
        assertEquals(shown + 2, ShadowToast.shownToastCount());
        // text+"2" was shown 2100 ms earlier, which is outside the window, so showing it again
        // makes three toasts in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        toast.show(text + "2");
        assertEquals(shown + 3, ShadowToast.shownToastCount());
    }
}
