package com.vallarex.app.activity;

import com.vallarex.app.community.VideoListAdapter;
import com.vallarex.app.follow.VideoListCallback;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.ListHeaderView;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;
import java.util.HashMap;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

/**
 * A list of videos, 6 a page; the next page loads when the list is pulled up at its end.
 */
abstract class VideoPageActivity extends BaseActivity implements VideoListCallback, KJRefreshListener {
    CustomListView listView;
    VideoListAdapter adapter;
    ArrayList<ChuandaVideo> videos;
    int page = 1;

    /** Requests page number page. */
    abstract void loadVideos();

    /** The size and page params of the next request. */
    final HashMap<String, String> pageParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("size", "6");
        params.put("page", String.valueOf(page));
        return params;
    }

    /** Sets the list up, with header (may be null), to load more at its end only. */
    final void setupList(ListHeaderView header) {
        listView.setup(this, header);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setOnRefreshListener(this);
    }

    /** Shows the first page in a new adapter (referpage names this page), appends later ones. */
    final void showVideos(ArrayList<ChuandaVideo> list, String referpage) {
        if (adapter == null) {
            videos = list;
            adapter = new VideoListAdapter(this, videos, listView, referpage, listView.getHandler());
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
