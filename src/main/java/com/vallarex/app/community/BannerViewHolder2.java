package com.vallarex.app.community;

import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Per-page view cache, stored in the page view's tag.
 */
class BannerViewHolder2 {
    ImageView imageView;
    ProgressBar progressBar;
    final BannerAdapter2 owner;

    BannerViewHolder2(BannerAdapter2 bannerAdapter) {
        owner = bannerAdapter;
    }
}
