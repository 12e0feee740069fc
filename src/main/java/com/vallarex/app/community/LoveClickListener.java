/*
 * Toggles the love state of one video, but only when TaokeHelper.ensureLogin returns true. The new
 * follow value goes to SocialHelper.setLoveVideo together with a LoveCallback that updates the
 * list.
 */
package com.vallarex.app.community;

import android.app.Activity;
import android.view.View;

import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.TaokeHelper;
import com.vallarex.service.store.model.ChuandaVideo;

class LoveClickListener implements View.OnClickListener {

	final VideoAdapter adapter;
	
	final ChuandaVideo video;
	
	final Long itemId;
 
	LoveClickListener(VideoAdapter adapter,  ChuandaVideo video, Long itemId) {
		this.adapter = adapter;
		this.video = video;
		this.itemId = itemId;
		
	}
	 
	@Override
	public void onClick(View v) {

		if (TaokeHelper.ensureLogin(adapter.context)) {
			int follow = 0;
			// follow is the target state: 1 when the video is not followed, and 0 for any other
			// current value.
			if(video.getFollow()==0){
				follow=1;
			}
 
			SocialHelper.setLoveVideo(adapter.database, (Activity)adapter.context, follow, video.getItemId(), 1, new LoveCallback(LoveClickListener.this,follow));
		}
	}
}
