/*
 * Opens PlayPageActivity for one video in recommend mode, passing the video and the adapter's
 * referPage as extras. Before that it tracks an event when referPage is "3.2" or "4.2", sending
 * the channel cid or null. Any other refer page sends no event.
 */
package com.vallarex.app.community;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.analytics.event.EventTracker;
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.service.store.model.ChuandaVideo;

class VideoClickListener implements View.OnClickListener {

	final VideoAdapter adapter;

	final ChuandaVideo video;

	VideoClickListener(VideoAdapter adapter,  ChuandaVideo video ) {
		this.adapter = adapter;
		this.video = video;

	}

	/**
	 * 点击商品视频播放
	 * 
	 * 
	 */
	@Override
	public void onClick(View v) {

		Integer cid = null;
		if (video.getChannel() != null
				&& video.getChannel().getCid() != null) {
			cid = video.getChannel().getCid();
		}
		if ("3.2".equals(adapter.referPage)) {
			EventTracker.track(3, 2, 31, cid, video.getItemId(),
					null, null);
		} else if ("4.2".equals(adapter.referPage)) {
			EventTracker.track(4, 2, 31, cid, video.getItemId(),
					null, null);
		}
		
		// The activity is started from adapter.context. Since "video" is put as an extra,
		// ChuandaVideo has to be Serializable or Parcelable.
		Intent intent = new Intent(adapter.context,PlayPageActivity.class);
		intent.putExtra("playType", AppEnum.PlayType.recommend);
		intent.putExtra("video",video);
		intent.putExtra("referpage", adapter.referPage);
		adapter.context.startActivity(intent);

	}

}
