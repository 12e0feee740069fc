/*
 * Handles a tap on a product's buy button: it halts any video that is playing, records a tracking
 * event tagged with the product id, then hands the item URL to TaokeHelper in the given activity.
 */
package com.vallarex.app.ui.custom;

import android.app.Activity;
import android.view.View;

import com.vallarex.app.analytics.event.EventTracker;
import com.vallarex.app.follow.TaokeHelper;
import com.vallarex.app.player.PlayerController;

class BuyClickListener implements View.OnClickListener {
    final ProductLayout layout;
    final PlayerController player;
    final Integer productId;
    final Activity activity;
    final String itemURL;

    BuyClickListener(ProductLayout layout, PlayerController player, Integer productId, Activity activity, String itemURL) {
        this.layout = layout;
        this.player = player;
        this.productId = productId;
        this.activity = activity;
        this.itemURL = itemURL;
    }

    @Override
    public void onClick(View v) {
        // Each check guards the next, so stop is called only when a controller and its player both
        // exist and playback is running.
        if (player != null && player.getPlayer() != null && player.isPlaying()) {
            //停止视频播放
            player.getPlayer().stop(true);
        }
        //统计
        EventTracker.trackEvent(7,4,31, new Long(productId.intValue()));
        TaokeHelper.showTaokeItem(activity, itemURL);
    }
}
