/*
 * Applies a downloaded banner bitmap to the pager page that asked for it. Messages with what 200
 * carry a map holding the image URL and the bitmap. The handler finds the page's ImageView and
 * ProgressBar in the pager by the tags ImagePagerAdapter set from that URL, hides the bar and
 * shows the image. Other codes are ignored.
 */
package com.vallarex.app.community;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

class BannerImageHandler extends Handler {
    final ImagePagerAdapter owner;

    BannerImageHandler(ImagePagerAdapter bannerAdapter) {
        owner = bannerAdapter;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 200:
            {
                Map<String, Object> wrapper = (HashMap<String, Object>) message.obj;
                String imageUrl = (String)wrapper.get("imageUrl");
                Bitmap bitmap = (Bitmap)wrapper.get("bitmap");
                // findViewWithTag returns null when no view in the pager now holds this URL tag,
                // for example a page that was recycled and retagged, so nothing is drawn.
                ImageView imageView = (ImageView) owner.pager.findViewWithTag(imageUrl);
                ProgressBar progressBar = (ProgressBar) owner.pager.findViewWithTag(imageUrl + "_ProgressBar");
                if( progressBar != null) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                }
                if( imageView != null && bitmap != null) {
                    if( imageView != null) {
                        if( imageView instanceof ImageView) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
