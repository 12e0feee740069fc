/*
 * Handles a tap on one tag chip. On known page types it first logs an item event for the row. It
 * then either hands the tag to the adapter's handler on "11.2" pages or opens the search screen
 * with the tag as the key and "videoFlow" as the type.
 */
package com.vallarex.app.community;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.vallarex.app.activity.SearchActivity;
import com.vallarex.app.analytics.event.EventTracker;

class TagClickListener implements View.OnClickListener {
    final int position;
    /**
     * Trimmed tag text set by addTagViews; it is also logged as "tag=<tag>" in the extension
     * argument.
     */
    final String tag;
    final VideoListAdapter adapter;

    TagClickListener(VideoListAdapter videoListAdapter, int position, String tag) {
        adapter = videoListAdapter;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // 标签
        Intent intent = new Intent(adapter.context, SearchActivity.class);
        // Null when the video has no channel or the channel has no cid.
        Integer channelId = null;
        if(adapter.videos.get(position).getChannel() != null
                && adapter.videos.get(position).getChannel().getCid() != null){
            channelId = adapter.videos.get(position).getChannel().getCid();
        }
        // The page number is the leading part of pageType, as in PlayClickListener, but the second
        // argument here is 3 rather than 2.
        if("1.2".equals(adapter.pageType)){
            EventTracker.instance.trackItem(1, 3, 31
                    , channelId, adapter.videos.get(position).getItemId(), "tag="+tag, null);

        }else if("2.2".equals(adapter.pageType)){
            EventTracker.instance.trackItem(2, 3, 31
                    , channelId, adapter.videos.get(position).getItemId(), "tag="+tag, null);

        }else if("6.2".equals(adapter.pageType)){
            EventTracker.instance.trackItem(6, 3, 31
                    , channelId, adapter.videos.get(position).getItemId(), "tag="+tag, null);

        }else if("9.2".equals(adapter.pageType)){
            EventTracker.instance.trackItem(9, 3, 31
                    , channelId, adapter.videos.get(position).getItemId(), "tag="+tag, null);
        }else if("11.2".equals(adapter.pageType)){
            EventTracker.instance.trackItem(11, 3, 31
                    , channelId, adapter.videos.get(position).getItemId(), "tag="+tag, null);
        }else if("12.2".equals(adapter.pageType)){
            EventTracker.instance.trackItem(12, 3, 31
                    , channelId, adapter.videos.get(position).getItemId(), "tag="+tag, null);
        }
        // On "11.2" pages the tag goes back as message 200 with the tag in obj, and the intent
        // built above is not started. Unlike the follow and delete callbacks, this path does not
        // check handler for null.
        if("11.2".equals(adapter.pageType)){
            Message message = Message.obtain();
            message.obj = tag;
            message.what=200;
            adapter.handler.sendMessage(message);
        }else{
            intent.putExtra("key", tag);
            intent.putExtra("type", "videoFlow");
            adapter.context.startActivity(intent);
        }
    }
}
