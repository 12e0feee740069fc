/*
 * Forwards a tap on any banner page to the adapter's click handler as a bare message with what
 * 1000, carrying no position or URL.
 */
package com.vallarex.app.community;

import android.os.Message;
import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final ImagePagerAdapter owner;

    BannerClickListener(ImagePagerAdapter bannerAdapter) {
        owner = bannerAdapter;
    }

    @Override
    public void onClick(View v) {
        Message message = new Message();
        message.what = 1000;
        owner.clickHandler.sendMessage(message);
    }
}
