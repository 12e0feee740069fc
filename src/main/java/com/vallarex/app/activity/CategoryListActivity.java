package com.vallarex.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.community.VideoListAdapter;
import com.vallarex.app.follow.VideoListCallback;
import com.vallarex.app.follow.VideoListLoader;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.Category;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;
import java.util.HashMap;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

/**
 * One channel's videos, 6 a page. Extras: "category" (Category), "channel" (Channel), "type" (int).
 */
public class CategoryListActivity extends BaseActivity implements VideoListCallback, KJRefreshListener {
    CustomListView listView;
    VideoListAdapter adapter;
    ArrayList<ChuandaVideo> videos;
    Category category;
    Channel channel;
    int type;
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        category = (Category) getIntent().getSerializableExtra("category");
        channel = (Channel) getIntent().getSerializableExtra("channel");
        type = getIntent().getIntExtra("type", 2);
        ((TextView) findViewById(R.id.category_title)).setText(channel.getCidName());
        findViewById(R.id.category_close).setOnClickListener(new CategoryCloseListener(this));
        listView = (CustomListView) findViewById(R.id.category_list);
        listView.setup(this, null);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setOnRefreshListener(this);
        loadVideos();
    }

    final void loadVideos() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("size", "6");
        params.put("page", String.valueOf(page));
        params.put("cateId", String.valueOf(category.getCategoryId()));
        params.put("cid", String.valueOf(channel.getCid()));
        params.put("type", String.valueOf(type));
        VideoListLoader.getInstance().loadVideos(this, RequestSigner.CATEGORY_VIDEO_LIST, params, listView, this);
    }

    @Override
    public void onVideosLoaded(ArrayList<ChuandaVideo> list) {
        if (adapter == null) {
            videos = list;
            adapter = new VideoListAdapter(this, videos, listView, "12.2", listView.getHandler());
            listView.setAdapter(adapter);
        } else {
            videos.addAll(list);
            adapter.refresh();
        }
        page++;
    }

    @Override
    public void onResult(boolean success) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        loadVideos();
    }
}
