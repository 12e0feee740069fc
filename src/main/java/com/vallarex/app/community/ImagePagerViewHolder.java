/*
 * Keeps one banner page's image view and progress bar, stored as the page's tag for reuse.
 */
package com.vallarex.app.community;

import android.widget.ImageView;
import android.widget.ProgressBar;

class ImagePagerViewHolder {
    ImageView imageView;
    ProgressBar progressBar;
    final ImagePagerAdapter owner;

    ImagePagerViewHolder(ImagePagerAdapter bannerAdapter) {
        owner = bannerAdapter;
    }
}
