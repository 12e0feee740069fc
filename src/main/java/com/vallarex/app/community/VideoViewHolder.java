/*
 * Holds the views of one VideoAdapter row's two cells, each in a two-slot array indexed 0 and 1.
 * VideoAdapter fills the slots by view id and stores the holder as the row's tag.
 */
package com.vallarex.app.community;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class VideoViewHolder {
	ImageView[] images;
	TextView[] loveCounts;
	ImageView[] loveIcons;
	LinearLayout[] loveLayouts;
	RelativeLayout[] imageLayouts;
	
	final VideoAdapter adapter;
	
	VideoViewHolder(VideoAdapter adapter){
		this.adapter = adapter;
		images = new ImageView[2];
		loveCounts = new TextView[2];
		loveIcons = new ImageView[2];
		loveLayouts = new LinearLayout[2];
		imageLayouts = new RelativeLayout[2];
	}
 
}
