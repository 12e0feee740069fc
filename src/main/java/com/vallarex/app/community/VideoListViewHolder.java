package com.vallarex.app.community;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.extendviews.FlowLayout;

import org.kymjs.aframe.ui.widget.RoundImageView;

/**
 * Holds view references for one row. owner is the VideoListAdapter passed in.
 */
class VideoListViewHolder {

	RoundImageView channelImage;

	TextView nameText;
	TextView memoText;
	FlowLayout statusText;
	TextView followButton;
	ImageView images0;
	ImageView spareImage1;
	ImageView spareImage2;
	TextView spareText;
	
	
	RelativeLayout imageLayout;
	RelativeLayout spareLayout;
	

	final VideoListAdapter owner;

	VideoListViewHolder(VideoListAdapter adapter) {
		owner = adapter;
	}

}
