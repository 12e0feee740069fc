/*
 * Shows the recommended video feed as a paged list inside HomeFragment's pager. onCreateView wires
 * the reload button and the list and then requests page 1. Further pages come from load-more
 * through HomeRecommendRefreshListener, and a failed first load can be retried through
 * HomeRecommendReloadClickListener. Requests go through VideoListLoader, and HomeRecommendCallback
 * fills the adapter and advances page. The loaded flag set by HomeRecommendHandler tells
 * HomeFragment when to refresh the follow feed.
 */
package com.vallarex.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.community.VideoListAdapter;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.PullRefreshHeaderView;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.VideoListLoader;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendFragment3 extends BaseFragment {
    View rootView;
    CustomListView videoList;

    /**
     * Both stay null until the first result arrives. HomeRecommendCallback then makes videos the
     * adapter's backing list and appends later pages to it.
     */
    VideoListAdapter adapter = null;
    ArrayList<ChuandaVideo> videos = null;

    /**
     * One-based number of the next page to request. HomeRecommendCallback increments it after each
     * result.
     */
    int page = 1;
    /**
     * HomeRecommendHandler sets this on message 1000. HomeFragment reads it and clears it when the
     * follow tab is selected.
     */
    boolean loaded = false;
    /**
     * Passed to each VideoListAdapter, so the adapter can send messages that HomeRecommendHandler
     * receives.
     */
    Handler loadHandler = new HomeRecommendHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chuanda_recommend_fragment, null);

        // The reload button is bound before the first load starts, so it can retry a failed first
        // page.
        bindReloadButton(rootView);
        this.initList(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindReloadButton(View rootView) {
        rootView.findViewById(R.id.reload_logo).setOnClickListener(new HomeRecommendReloadClickListener(this));
    }

    private void initList(View rootView) {
        videoList = (CustomListView) rootView.findViewById(R.id.video_list);
        videoList.setup(getActivity(), new PullRefreshHeaderView(activity, videoList.getHandler()));
        videoList.setFocusable(false);
        videoList.setPullLoadEnable(true);
        // Only load-more is enabled, and pull-to-refresh is off.
        videoList.setPullRefreshEnable(false);
        videoList.setDividerHeight(0);
        videoList.setDivider(null);
        videoList.setOnRefreshListener(new HomeRecommendRefreshListener(this));
        loadPage();
    }

    /**
     * Puts the view back into its loading state. HomeRecommendCallback.onResult acts only while
     * the loading layout is visible, so this must run before a retry.
     */
    final void showLoading() {
        rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
    }

    final void loadPage() {
        // Each call starts a request for the current page with six items per page. page advances
        // only when a result is applied.
        HashMap params = new HashMap();
        params.put("size", "6");
        params.put("page", page + "");

        HomeRecommendCallback callback = new HomeRecommendCallback(this);

        VideoListLoader.getInstance().loadVideos(activity, RequestSigner.RECOMMEND_ACTION, params, videoList, callback);
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void refresh() {
        // Does nothing until the first result has built the adapter.
        if (videos != null && adapter != null) {
            videos = SocialHelper.markFollowStatusForVideos(activity, videos);
            adapter.refresh();
        }
    }
}
