/*
 * Gives an auto-scrolling pager one center-cropped ImageView for each drawable resource id in the
 * list. A recycled view is reused through its BannerViewHolder tag.
 */
package com.vallarex.app.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallarex.app.ui.autoscrollviewpager.AutoScrollAdapter;

import java.util.ArrayList;

public class BannerAdapter extends AutoScrollAdapter {

	private Context context;

	private ArrayList<Integer> imageResIds;

	public BannerAdapter(Context context, ArrayList<Integer> imageResIds) {
		this.context = context;
		this.imageResIds = imageResIds;

	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		BannerViewHolder holder;

		if (convertView == null) {

			holder = new BannerViewHolder();

			holder.imageView = new ImageView(context);

			// The new ImageView is both the returned view and the holder's content. A recycled
			// convertView therefore has to be one this adapter created.
			convertView = holder.imageView;

			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			convertView.setTag(holder);

		} else {

			holder = (BannerViewHolder) convertView.getTag();

		}

		// position must lie between 0 and size-1 of the list. getCount reports that same size.
		holder.imageView.setImageResource(imageResIds.get(position));

		return convertView;
	}

	@Override
	public int getCount() {
		return imageResIds.size();
	}

}
