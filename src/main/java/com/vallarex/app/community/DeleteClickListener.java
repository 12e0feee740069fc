package com.vallarex.app.community;

import android.app.Activity;
import android.view.View;

import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.TaokeHelper;

class DeleteClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;

    DeleteClickListener(VideoListAdapter videoListAdapter, int i) {
        adapter = videoListAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // 删除点击
        if (TaokeHelper.ensureLogin(adapter.context)) {
            // Sends 0 with the row's item id. On success, DeleteCallback removes the row locally.
            SocialHelper.setLoveVideo(adapter.db, (Activity) adapter.context, 0, adapter.videos.get(position).getItemId(), 1, new DeleteCallback(this));
        }
    }
}
