/*
 * Keeps the ImageView that BannerAdapter stores as a view's tag, so a recycled view is not built
 * again.
 */
package com.vallarex.app.community;

import android.widget.ImageView;

class BannerViewHolder {
	ImageView imageView;
}
