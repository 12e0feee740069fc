package com.vallarex.app.activity;

import android.os.Bundle;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.community.VideoListAdapter;
import com.vallarex.app.follow.VideoListCallback;
import com.vallarex.app.follow.VideoListLoader;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.DarenHeaderView;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.AppDoyenInfo;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;
import java.util.HashMap;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

/**
 * An author's page: the profile header and the author's videos, 6 a page. Extra "userId" (Long)
 * names the author; the header comes from the author info of the first video.
 */
public class DarenActivity extends BaseActivity implements VideoListCallback, KJRefreshListener {
    CustomListView listView;
    VideoListAdapter adapter;
    ArrayList<ChuandaVideo> videos;
    AppDoyenInfo doyenInfo;
    Long userId;
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daren);
        listView = (CustomListView) findViewById(R.id.daren_list);
        userId = (Long) getIntent().getSerializableExtra("userId");
        loadVideos();
    }

    final void loadVideos() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("size", "6");
        params.put("page", String.valueOf(page));
        params.put("userid", String.valueOf(userId));
        VideoListLoader.getInstance().loadUsers(this, RequestSigner.CATEGORY_VIDEO_LIST, params, listView, this);
    }

    @Override
    public void onVideosLoaded(ArrayList<ChuandaVideo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (adapter == null) {
            doyenInfo = list.get(0).getDoyenInfo();
            listView.setup(this, new DarenHeaderView(this, listView.getHandler(), doyenInfo));
            listView.setPullLoadEnable(true);
            listView.setPullRefreshEnable(false);
            listView.setOnRefreshListener(this);
            videos = list;
            adapter = new VideoListAdapter(this, videos, listView, "6.2", listView.getHandler());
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
