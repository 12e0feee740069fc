/*
 * Starts the play page for one row. On known page types it first logs an item event carrying the
 * page number, the video's channel id when there is one, its item id and the log extension. It
 * then builds an intent holding the play type, the video and the refer page.
 */
package com.vallarex.app.community;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.analytics.event.EventTracker;
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.service.store.model.Category;

/**
 * Opens the play page for the row. logExtension holds the log extension built in getView and is null
 * except on "11.2" pages.
 */
class PlayClickListener implements View.OnClickListener {
    /**
     * Index into adapter.videos fixed at bind time; every lookup in onClick reads the list at this
     * index.
     */
    final int position;
    /**
     * Context the activity is started from, taken from the list's parent in getView.
     */
    final Context context;
    /**
     * Only its presence matters here: null selects the recommend play type, anything else the
     * category one.
     */
    final Category category;
    final String logExtension;

    final VideoListAdapter adapter;

    PlayClickListener(VideoListAdapter videoListAdapter, int position, String logExtension, Context context, Category category) {
        adapter = videoListAdapter;
        this.position = position;
        this.logExtension = logExtension;
        this.context=context;
        this.category=category;
    }

    @Override
    public void onClick(View view) {
        // 播放页跳转
        Integer channelId = null;
        // channelId stays null when the video has no channel or the channel has no cid, and it is
        // passed to the tracker as null.
        if(adapter.videos.get(position).getChannel() != null
                && adapter.videos.get(position).getChannel().getCid() != null) {
            channelId = adapter.videos.get(position).getChannel().getCid();
        }
        // The first argument is the leading number of the page type, e.g. "9.2" logs 9. Other page
        // types log nothing but still open the play page.
        if("1.2".equals(adapter.pageType)){
            EventTracker.instance.trackItem(1, 2, 31
                    , channelId, adapter.videos.get(position).getItemId()
                    , logExtension
                    , null);

        }else if("2.2".equals(adapter.pageType)){
            EventTracker.instance.trackItem(2, 2, 31
                    , channelId, adapter.videos.get(position).getItemId()
                    , logExtension
                    , null);
        }else if("6.2".equals(adapter.pageType)){
            EventTracker.instance.trackItem(6, 2, 31
                    , channelId, adapter.videos.get(position).getItemId()
                    , logExtension
                    , null);
        }else if("9.2".equals(adapter.pageType)){
            EventTracker.instance.trackItem(9, 2, 31
                    , channelId, adapter.videos.get(position).getItemId()
                    , logExtension
                    , null);

        }else if("11.2".equals(adapter.pageType)){
            EventTracker.instance.trackItem(11, 2, 31
                    , channelId, adapter.videos.get(position).getItemId()
                    , logExtension
                    , null);

        }else if("12.2".equals(adapter.pageType)){
            EventTracker.instance.trackItem(12, 2, 31
                    , channelId, adapter.videos.get(position).getItemId()
                    , logExtension
                    , null);
        }
        // The video object itself goes in as an extra, and the raw pageType string goes in as
        // referpage.
        Intent intent = new Intent(context, PlayPageActivity.class);
        if(category == null){
            intent.putExtra("playType", AppEnum.PlayType.recommend);
        }else{
            intent.putExtra("playType", AppEnum.PlayType.category);
        }
        intent.putExtra("video", adapter.videos.get(position));
        intent.putExtra("referpage", adapter.pageType);

        context.startActivity(intent);
    }
}
