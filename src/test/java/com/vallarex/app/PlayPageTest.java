/*
 * Opens PlayPageActivity from a feed row or from a bare video id and drives it under Robolectric.
 * The tests cover the details and product strip from the server, a timed product tag over the
 * shadow MediaPlayer, love and follow rows in KJDB, tag and author navigation, rotation and close.
 * Its static helpers are shared across the package: byId and open build a page and make it ready;
 * signIn stores a user; params, sent and toasted inspect the server's request log and shown
 * toasts; tags and find locate views inside the player and list rows.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallarex.app.activity.DarenActivity;
import com.vallarex.app.activity.MainActivity;
import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.activity.SearchActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.app.player.PlayerController;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.dao.UserDao;
import com.vallarex.service.store.db.Follow;
import com.vallarex.service.store.db.LoveVideo;
import com.vallarex.service.store.db.User;
import com.vallarex.service.store.model.ChuandaVideo;

import org.junit.Test;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/** A feed row opens the play page; details, products, timed tags, play, love, follow, labels, rotation, close. */
public class PlayPageTest extends AppTestBase {

    @Test
    public void feedRowOpensPlayPageThatPlaysWithProductTags() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed loads asynchronously, and find only returns a clickable image_layout inside a
        // shown list row.
        waitFor(() -> find(main.getWindow().getDecorView(), R.id.image_layout) != null);
        find(main.getWindow().getDecorView(), R.id.image_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayPageActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the whole video, so the page title and the vid sent with
        // VIDEO_PRODUCTS can be checked against it.
        ChuandaVideo video = (ChuandaVideo) intent.getSerializableExtra("video");
        final PlayPageActivity page = open(intent);
        assertEquals(video.getTitle(), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(video.getItemId().toString(), params(received(RequestSigner.VIDEO_PRODUCTS)).get("vid"));

        // Registers a 15000 ms clip for this URL so the shadow MediaPlayer can prepare it; the
        // second argument is a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/files/clip.mp4?duration=15"),
                new ShadowMediaPlayer.MediaInfo(15000, 0));
        page.findViewById(R.id.videoImage_layout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.player_layout).getVisibility());
        int shown = 0;
        // Advances the clock in 500 ms steps, at most 10 times (5 s of playback), until the first
        // timed tag is added.
        for (int s = 0; s < 10 && shown == 0; s++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            shown = tags(page).getChildCount();
        }
        assertTrue("a timed product tag shows over the playing video", shown > 0);
        // The player area is the second child of the tag container's parent, and the tag's left
        // and top margins must fall within its width and height.
        ViewGroup.LayoutParams area = ((ViewGroup) tags(page).getParent()).getChildAt(1).getLayoutParams();
        ViewGroup.MarginLayoutParams at = (ViewGroup.MarginLayoutParams) tags(page).getChildAt(0).getLayoutParams();
        assertTrue("the tag lands inside the player", at.leftMargin < area.width && at.topMargin < area.height);

        // backImage closes the page.
        page.findViewById(R.id.backImage).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void playPageByIdLovesFollowsSearchesOpensAuthorAndRotates() {
        // A user is stored first, so the love below is sent under this user's id.
        User user = signIn();
        final PlayPageActivity page = open(byId(1001L));
        assertEquals("1001", params(received(RequestSigner.VIDEO_DETAIL)).get("videoId"));
        final KJDB db = KJDB.create(page);

        page.findViewById(R.id.video_love_layout).performClick();
        // The wait covers the local LoveVideo row; after it, the success toast and the request's
        // userid are checked.
        waitFor(() -> !db.findAllByWhere(LoveVideo.class, "vid=1001").isEmpty());
        assertTrue(toasted("操作成功"));
        assertEquals(user.getUserid(), received(RequestSigner.LOVE_VIDEO_UPDATE).get("userid"));

        // The first tap follows author 101 in category 39; the second tap unfollows, and the wait
        // then needs every Follow row for author 101 to be gone.
        page.findViewById(R.id.user_follow).performClick();
        waitFor(() -> !db.findAllByWhere(Follow.class, "doyenUserid=101 and cateid=39").isEmpty());
        page.findViewById(R.id.user_follow).performClick();
        waitFor(() -> db.findAllByWhere(Follow.class, "doyenUserid=101").isEmpty());

        ((ViewGroup) page.findViewById(R.id.video_tag_list)).getChildAt(0).performClick();
        // The first label opens SearchActivity with its text as the key, and the author block
        // opens DarenActivity with id 101.
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("通勤", search.getStringExtra("key"));
        page.findViewById(R.id.user_layout).performClick();
        Intent daren = shadowOf(page).getNextStartedActivity();
        assertEquals(DarenActivity.class.getName(), daren.getComponent().getClassName());
        assertEquals(Long.valueOf(101), daren.getSerializableExtra("userId"));

        // A copy of the configuration with only the orientation changed is passed straight to
        // onConfigurationChanged: landscape hides the navigation and the product strip, and
        // portrait shows the navigation again.
        Configuration land = new Configuration(page.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        page.onConfigurationChanged(land);
        assertEquals(View.GONE, page.findViewById(R.id.navigation).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.product_layout).getVisibility());
        land.orientation = Configuration.ORIENTATION_PORTRAIT;
        page.onConfigurationChanged(land);
        assertEquals(View.VISIBLE, page.findViewById(R.id.navigation).getVisibility());
    }

    // helpers shared by the tests of this package

    static Intent byId(long videoId) {
        // Opens the page by id alone, with category 39, so the page has to fetch its own details
        // through VIDEO_DETAIL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayPageActivity.class);
        intent.putExtra("videoId", Long.valueOf(videoId));
        intent.putExtra("cateId", Long.valueOf(39));
        return intent;
    }

    /** Starts the play page and waits until its details and product strip are shown. */
    static PlayPageActivity open(Intent intent) {
        final PlayPageActivity page = Robolectric.buildActivity(PlayPageActivity.class, intent).setup().get();
        // Both the title and the product strip are filled from server replies, so a page returned
        // here is ready for clicks.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_title)).getText().length() > 0 && ((ViewGroup) page.findViewById(R.id.product_list)).getChildCount() > 0);
        // ToastUtil drops a text repeated within 2 s, and its state outlives a test: start afresh.
        ToastUtil.getInstance(page).show("");
        return page;
    }

    static User signIn() {
        User user = new User();
        // The id is 800000 plus nanoTime modulo 100000, which can be negative, so it falls between
        // 700001 and 899999.
        user.setUserid(Long.valueOf(800000 + System.nanoTime() % 100000));
        user.setUid("u" + user.getUserid());
        // Source 3 is the same value that LoginTest expects after a QQ sign-in.
        user.setUserSource(3);
        new UserDao(RuntimeEnvironment.getApplication()).saveUser(user);
        return user;
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> params(Map<String, Object> request) {
        // Unchecked cast: request params are read as string values, and callers compare them with
        // strings.
        return (Map<String, String>) request.get("params");
    }

    /** Requests received with this action, param value (key null: any) and user (null: any). */
    static int sent(String action, String key, String value, Long userid) {
        // Counts matching requests in the server log; when key is null, value is never read, so it
        // may be null too.
        int n = 0;
        for (Map<String, Object> r : server.requests()) {
            if (action.equals(r.get("action")) && (key == null || value.equals(params(r).get(key)))
                    && (userid == null || userid.equals(r.get("userid")))) {
                n++;
            }
        }
        return n;
    }

    /** True when a toast with this text (plain or in a custom view) was shown in this test. */
    static boolean toasted(String text) {
        // ShadowToast matches plain toasts; toasts with a custom view need the search below
        // through every toast shown.
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && hasText(toast.getView(), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the PlayerView among player_layout's children and returns its tag container; the test
     * fails if no player view has been added.
     */
    static ViewGroup tags(PlayPageActivity page) {
        ViewGroup layout = (ViewGroup) page.findViewById(R.id.player_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof PlayerController.PlayerView) {
                return ((PlayerController.PlayerView) layout.getChildAt(i)).getTagContainer();
            }
        }
        throw new AssertionError("no player view");
    }

    /** The first shown view with this id inside a filled list row. */
    static View find(View view, int id) {
        // Views only match inside a shown ListView, and only when they have a click listener;
        // everything else is searched depth-first for such lists, and the first match wins.
        if (view instanceof ListView && view.isShown()) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View found = list.getChildAt(i).findViewById(id);
                if (found != null && found.hasOnClickListeners()) {
                    return found;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
