/*
 * Shows an author's page: it asks for pages of the author's videos through loadUsers and builds
 * the list only when the first non-empty page arrives. The header is made from that page's first
 * video, so setupList waits for that page.
 */
package com.vallarex.app.activity;

import android.os.Bundle;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.VideoListLoader;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.DarenHeaderView;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An author's page: the profile header and the author's videos. Extra "userId" (Long) names the
 * author; the header comes from the author info of the first video.
 */
public class DarenActivity extends VideoPageActivity {
    Long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daren);
        // setupList is not called here; onVideosLoaded calls it once the first page is known.
        listView = (CustomListView) findViewById(R.id.daren_list);
        userId = (Long) getIntent().getSerializableExtra("userId");
        loadVideos();
    }

    @Override
    final void loadVideos() {
        HashMap<String, String> params = pageParams();
        params.put("userid", String.valueOf(userId));
        VideoListLoader.getInstance().loadUsers(this, RequestSigner.CATEGORY_VIDEO_LIST, params, listView, this);
    }

    @Override
    public void onVideosLoaded(ArrayList<ChuandaVideo> list) {
        // A null or empty page is dropped, so page is not raised and, on the first load, no header
        // or adapter is made.
        if (list == null || list.isEmpty()) {
            return;
        }
        // adapter is still null only until the first page is shown, so the header is built once.
        if (adapter == null) {
            setupList(new DarenHeaderView(this, listView.getHandler(), list.get(0).getDoyenInfo()));
        }
        showVideos(list, "6.2");
    }
}
