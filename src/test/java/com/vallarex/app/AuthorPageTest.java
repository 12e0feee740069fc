/*
 * Signs in a new user and opens the author page for user 101. The page's first video-list request
 * must carry that user id, and the list must fill with three videos by that author. The header row
 * must show the name, video count and play count. A tap on the follow button must send a
 * follow-update request with type 1, and the label then changes. Each request check starts at a
 * snapshot from FeedKit.sent(), so traffic from earlier steps is not matched.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.DarenActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.ChuandaVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** DarenActivity with a userId: header counts, follow button, the author's videos. */
public class AuthorPageTest extends AppTestBase {

    @Test
    public void headerFollowAndVideos() {
        FeedKit.signIn(RuntimeEnvironment.getApplication());
        // The snapshot is taken before the activity is built, so the page's first list request
        // comes after it.
        int from = FeedKit.sent();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DarenActivity.class).putExtra("userId", Long.valueOf(101));
        DarenActivity page = Robolectric.buildActivity(DarenActivity.class, intent).setup().get();
        Map<String, String> asked = FeedKit.request(RequestSigner.CATEGORY_VIDEO_LIST, from);
        assertEquals("101", asked.get("userid"));
        final CustomListView list = (CustomListView) page.findViewById(R.id.daren_list);
        FeedKit.waitRows(list, 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(Long.valueOf(101), ((ChuandaVideo) FeedKit.item(list, i)).getUserid());
        }
        assertEquals("一周通勤穿搭不重样", FeedKit.text(FeedKit.row(list, 0), R.id.tv_title));

        // FeedKit.row skips header views, but this call asks for adapter position 0 directly,
        // which is the header holding the author's name and counts.
        final View header = list.getAdapter().getView(0, null, list);
        assertEquals("小鹿穿搭", FeedKit.text(header, R.id.username));
        assertEquals("3", FeedKit.text(header, R.id.videoNum));
        assertEquals("12800", FeedKit.text(header, R.id.playNum));
        assertEquals("马上关注", FeedKit.text(header, R.id.follow_title));

        // A second snapshot, so the follow lookup can't match requests sent while the page loaded.
        int before = FeedKit.sent();
        header.findViewById(R.id.button_layout).performClick();
        Map<String, String> follow = FeedKit.request(RequestSigner.FOLLOW_UPDATE, before);
        assertEquals("101", follow.get("doyenUserid"));
        assertEquals("1", follow.get("type"));
        waitFor(() -> "取消关注".equals(FeedKit.text(header, R.id.follow_title)));
    }
}
