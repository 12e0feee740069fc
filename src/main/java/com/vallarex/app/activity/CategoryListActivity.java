/*
 * Shows one channel's videos within a category, a page at a time through VideoPageActivity.
 * onCreate reads the extras, sets the title and close button, sets the list up with no header and
 * asks for the first page. loadVideos adds the category, channel and type to the page params, and
 * each loaded page goes to showVideos, which raises page so the next pull-up asks for the
 * following one.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.VideoListLoader;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.Category;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One channel's videos. Extras: "category" (Category), "channel" (Channel), "type" (int).
 */
public class CategoryListActivity extends VideoPageActivity {
    Category category;
    Channel channel;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        category = (Category) getIntent().getSerializableExtra("category");
        channel = (Channel) getIntent().getSerializableExtra("channel");
        // When the intent carries no "type", 2 is sent.
        type = getIntent().getIntExtra("type", 2);
        ((TextView) findViewById(R.id.category_title)).setText(channel.getCidName());
        findViewById(R.id.category_close).setOnClickListener(new CategoryCloseListener(this));
        // listView has to be set before setupList, which calls setup on it.
        listView = (CustomListView) findViewById(R.id.category_list);
        // No header on this screen.
        setupList(null);
        loadVideos();
    }

    @Override
    final void loadVideos() {
        HashMap<String, String> params = pageParams();
        params.put("cateId", String.valueOf(category.getCategoryId()));
        params.put("cid", String.valueOf(channel.getCid()));
        params.put("type", String.valueOf(type));
        // This activity is the callback, so the result comes back through onVideosLoaded.
        VideoListLoader.getInstance().loadVideos(this, RequestSigner.CATEGORY_VIDEO_LIST, params, listView, this);
    }

    @Override
    public void onVideosLoaded(ArrayList<ChuandaVideo> list) {
        // The first page builds the adapter with "12.2" as its referpage; later pages are appended
        // to it.
        showVideos(list, "12.2");
    }
}
