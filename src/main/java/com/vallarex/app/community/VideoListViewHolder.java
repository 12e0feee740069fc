/*
 * Groups one row's views so they can be reached through a single object; the class itself sets
 * only owner.
 */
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
	FlowLayout tagLayout;
	TextView titleText;
	ImageView coverImage;
	ImageView deleteButton;
	ImageView followButton;
	TextView spareText;
	
	
	RelativeLayout authorLayout;
	RelativeLayout coverLayout;
	

	/**
	 * Set once in the constructor and never changed.
	 */
	final VideoListAdapter owner;

	VideoListViewHolder(VideoListAdapter adapter) {
		owner = adapter;
	}

}
