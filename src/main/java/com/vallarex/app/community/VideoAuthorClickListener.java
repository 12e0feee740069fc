/*
 * Opens the author page from a row's avatar. It first logs a user event on "1.2", "2.2" and "12.2"
 * pages; other page types skip the log but still open the page.
 */
package com.vallarex.app.community;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.DarenActivity;
import com.vallarex.app.analytics.event.EventTracker;

class VideoAuthorClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;

    VideoAuthorClickListener(VideoListAdapter videoListAdapter, int position) {
        adapter = videoListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // 达人头像点击
        if("1.2".equals(adapter.pageType)){
            // Arguments are the page number from pageType, then the fixed values 1 and 31, then
            // the author's user id.
            EventTracker.instance.trackUser(1, 1, 31
                    , adapter.videos.get(position).getUserid());
        }else if("2.2".equals(adapter.pageType)){
            EventTracker.instance.trackUser(2, 1, 31
                    , adapter.videos.get(position).getUserid());
        }else if("12.2".equals(adapter.pageType)){
            EventTracker.instance.trackUser(12, 1, 31
                    , adapter.videos.get(position).getUserid());
        }

        Intent intent = new Intent(adapter.context, DarenActivity.class);
        // getView attaches this listener only when the video has a user id and author info.
        intent.putExtra("userId", adapter.videos.get(position).getUserid());
        adapter.context.startActivity(intent);
    }
}
