/*
 * Checks the Home tab, index 0, and its two child feeds. For a signed-in user, the recommend feed
 * loads page 1 and shows six rows. Loading page 2 with size 6 brings it to twelve rows. A follow
 * tap on the first row's author sends a follow-update request and sets the item's follow flag. The
 * follow feed then requests category 39 and shows three videos by that author. A second test, for
 * a user who follows no one, checks that the follow feed's empty-layout button switches
 * MainActivity to tab 2.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallarex.app.activity.MainActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.fragment.RecommendFragment;
import com.vallarex.app.fragment.RecommendFragment3;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.ChuandaVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The Home tab's recommend feed and follow feed. */
public class HomeFeedTest extends AppTestBase {

    @Test
    public void recommendFeedPagesFollowsAndFillsFollowFeed() {
        FeedKit.signIn(RuntimeEnvironment.getApplication());
        // The snapshot is taken before the activity is built, so the page-1 request counts.
        int from = FeedKit.sent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = FeedKit.tab(main, 0);
        // The recommend feed lives in the RecommendFragment3 child of the Home fragment and is
        // found once its view exists.
        final CustomListView feed = FeedKit.list(FeedKit.child(home, RecommendFragment3.class));
        assertEquals("1", FeedKit.request(RequestSigner.RECOMMEND_ACTION, from).get("page"));
        FeedKit.waitRows(feed, 6);

        // This row is kept for the follow tap below, so that tap uses a view built from the first
        // item before page 2 was appended.
        View row = FeedKit.row(feed, 0);
        assertEquals("一周通勤穿搭不重样", FeedKit.text(row, R.id.tv_title));
        assertEquals("小鹿穿搭", FeedKit.text(row, R.id.user_name));
        ViewGroup tags = (ViewGroup) row.findViewById(R.id.video_tag_list);
        assertEquals("通勤", ((TextView) tags.getChildAt(0)).getText().toString());
        // The new user follows no one, so the first item's flag starts at 0.
        assertEquals(0, ((ChuandaVideo) FeedKit.item(feed, 0)).getFollow());

        int before = FeedKit.sent();
        FeedKit.loadMore(feed);
        Map<String, String> next = FeedKit.request(RequestSigner.RECOMMEND_ACTION, before);
        assertEquals("2", next.get("page"));
        assertEquals("6", next.get("size"));
        // 6 + 6 rows: page 2 is appended after page 1 rather than replacing it.
        FeedKit.waitRows(feed, 12);

        before = FeedKit.sent();
        row.findViewById(R.id.user_follow).performClick();
        Map<String, String> follow = FeedKit.request(RequestSigner.FOLLOW_UPDATE, before);
        assertEquals("101", follow.get("doyenUserid"));
        assertEquals("1", follow.get("type"));
        waitFor(() -> ((ChuandaVideo) FeedKit.item(feed, 0)).getFollow() == 1);

        // The follow tab now reloads and lists the followed author's videos (1001, 1005, 1012).
        before = FeedKit.sent();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the adapter's "loaded" message
        home.getView().findViewById(R.id.tab_1).performClick();
        Map<String, String> followFeed = FeedKit.request(RequestSigner.CATEGORY_VIDEO_LIST, before);
        assertEquals("39", followFeed.get("cateId"));
        // The follow feed lives in the RecommendFragment child, a different class from the
        // recommend feed's RecommendFragment3.
        CustomListView followList = FeedKit.list(FeedKit.child(home, RecommendFragment.class));
        FeedKit.waitRows(followList, 3);
        assertEquals(Long.valueOf(101), ((ChuandaVideo) FeedKit.item(followList, 0)).getUserid());
        assertTrue(FeedKit.shown(FeedKit.child(home, RecommendFragment.class).getView(), R.id.recommendPage_layout));
    }

    /** A signed-in user who follows nobody gets the empty follow feed; its button opens the Daren tab. */
    @Test
    public void emptyFollowFeedJumpsToDarenTab() {
        FeedKit.signIn(RuntimeEnvironment.getApplication());
        int from = FeedKit.sent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View follow = FeedKit.child(FeedKit.tab(main, 0), RecommendFragment.class).getView();
        // Waits for the follow feed's list request before polling for its empty layout.
        FeedKit.request(RequestSigner.CATEGORY_VIDEO_LIST, from);
        waitFor(() -> FeedKit.shown(follow, R.id.empty_layout));
        follow.findViewById(R.id.empty_button).performClick();
        // Index 2 is the Daren tab, the same index DarenTest opens.
        assertEquals(2, FeedKit.currentTab(main));
    }
}
