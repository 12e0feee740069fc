/*
 * Checks that sharing from a play page posts a share record, and that the product row's buy
 * button, the row itself and a product tag all open the same item link. The buy test takes the
 * size of d.urls before acting, expects it to grow by one per open, and reads back the entry at
 * each new offset.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.alibaba.sdk.android.trade.impl.d;
import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.TaokeHelper;
import com.vallarex.service.api.RequestSigner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/** Share from the play page; buy from the product strip and a product tag. */
public class ShareBuyTest extends AppTestBase {

    @Test
    public void shareOnPlayPagePostsShareRecord() {
        final String url = "http://share.outfit-video.example/video/1003/" + VallarexApp.appId + ".html";
        // Baseline count, so the wait below passes only on a new share record for this url.
        final int before = PlayPageTest.sent(RequestSigner.SHARE_RECORD, "shareUrl", url, null);
        PlayPageActivity page = PlayPageTest.open(PlayPageTest.byId(1003L));
        page.findViewById(R.id.share_button).performClick();
        // The chosen list item must give the shareName asserted below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> PlayPageTest.sent(RequestSigner.SHARE_RECORD, "shareUrl", url, null) > before);
        assertEquals("WEIXIN", PlayPageTest.params(received(RequestSigner.SHARE_RECORD)).get("shareName"));
    }

    @Test
    public void buyButtonRowAndTagOpenItemThroughTradeSdkWhichAnswersUnpaid() {
        PlayPageActivity page = PlayPageTest.open(PlayPageTest.byId(1002L));
        ViewGroup row = (ViewGroup) ((ViewGroup) page.findViewById(R.id.product_list)).getChildAt(0);
        int before = d.urls.size();
        row.findViewById(R.id.buy_button).performClick();
        assertEquals(before + 1, d.urls.size());
        String url = d.urls.get(before);
        assertTrue(url, url.startsWith("https://item.trade.example/item.htm?id=520003") && url.contains("action_tae=buy"));
        // The failure toast is expected right after the click, before any further looper work.
        assertTrue(PlayPageTest.toasted("确认交易订单失败"));

        row.performClick();
        assertEquals(url, d.urls.get(before + 1));

        // Registers the clip's source with ShadowMediaPlayer and a 15000 ms duration, so the
        // player can prepare it when the video is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/files/clip.mp4?duration=15"),
                new ShadowMediaPlayer.MediaInfo(15000, 0));
        page.findViewById(R.id.videoImage_layout).performClick();
        ViewGroup tags = PlayPageTest.tags(page);
        // Up to ten half-second idles, 5 s of looper time, stopping as soon as a tag appears.
        for (int s = 0; s < 10 && tags.getChildCount() == 0; s++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        tags.getChildAt(0).performClick();
        assertEquals(url, d.urls.get(before + 2));

        // An id that is not only digits opens no item page, and does not crash the play page.
        TaokeHelper.showTaokeItem(page, "https://item.trade.example/item.htm?id=520003#top");
        assertEquals(before + 3, d.urls.size());
    }
}
