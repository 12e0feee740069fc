/*
 * Follows the search page's first category tile through to the category list. The test waits until
 * the tile has a click listener, then checks the intent it starts. It builds the category list
 * from that intent and checks the channel and category ids it asks with, the title, and three rows
 * from channel 391. Two load-more taps must send one request. The close button must finish the
 * activity.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.CategoryListActivity;
import com.vallarex.app.activity.SearchActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.ChuandaVideo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** A category tile on the search page opens that channel's videos; close finishes. */
public class CategoryListTest extends AppTestBase {

    @Test
    public void tileOpensChannelVideosAndCloses() {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Waits for the search page's category request; its params are not checked.
        FeedKit.request("vk.app.newcategoryList", 0);
        final View tile = search.findViewById(R.id.image_0);
        // A click before a listener is bound would start no activity, so the test polls until one
        // is set.
        waitFor(() -> tile.hasOnClickListeners());
        tile.performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), open.getComponent().getClassName());

        int from = FeedKit.sent();
        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, open).setup().get();
        Map<String, String> asked = FeedKit.request(RequestSigner.CATEGORY_VIDEO_LIST, from);
        assertEquals("391", asked.get("cid"));
        assertEquals("39", asked.get("cateId"));
        assertEquals("日常通勤", FeedKit.text(list.getWindow().getDecorView(), R.id.category_title));
        CustomListView videos = (CustomListView) list.findViewById(R.id.category_list);
        FeedKit.waitRows(videos, 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("391", String.valueOf(((ChuandaVideo) FeedKit.item(videos, i)).getChannel().getCid()));
        }
        // A second footer tap while the next page loads asks for nothing more.
        from = FeedKit.sent();
        // The two taps come back to back, so the second one lands while the first page-2 request
        // is still pending.
        FeedKit.loadMore(videos);
        FeedKit.loadMore(videos);
        FeedKit.request(RequestSigner.CATEGORY_VIDEO_LIST, from);
        // The count is read only after the footer leaves its loading hint, so a late second
        // request would already be in the log.
        waitFor(() -> !"正在加载...".equals(FeedKit.footerHint(videos)));
        assertEquals(1, FeedKit.count(RequestSigner.CATEGORY_VIDEO_LIST, from));
        // No header here has a time view; setting the time changes nothing.
        videos.setRefreshTime("刚刚");

        // Closing must finish the activity, with no other screen involved.
        list.findViewById(R.id.category_close).performClick();
        assertTrue(list.isFinishing());
    }
}
