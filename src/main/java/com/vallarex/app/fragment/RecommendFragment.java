/*
 * Shows a paged list of videos from category "39" when a user is logged in, and the empty state
 * when no one is. onCreateView binds the reload and empty buttons, sets up the list with a pull
 * header and requests page 1. FollowCallback receives each result, and FollowRefreshListener
 * handles list gestures. refresh goes back to page 1 and reloads. The hosting activity must
 * implement Reloadable, or onAttach throws.
 */
package com.vallarex.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.community.VideoListAdapter;
import com.vallarex.app.follow.VideoListLoader;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.PullRefreshHeaderView;
import com.vallarex.app.ui.viewpagerindicator.TabPageIndicator;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Recommended video list; shows the empty state when no user is logged in.
 */
public class RecommendFragment extends BaseFragment {
	// Top tab switcher.
    private TabPageIndicator indicator;
    /**
     * The hosting activity, cast in onAttach.
     */
    Reloadable reloadable;

    // Page controls.
    View rootView;
    CustomListView videoList;

    // Loaded video feed data.
    VideoListAdapter adapter = null;
    ArrayList<ChuandaVideo> videos = null;
    /**
     * Next page to request; it starts at 1 and refresh sets it back to 1.
     */
    int page = 1;
    boolean loading = false;

    // Handler for list messages.
    Handler loadHandler = new LoadHandler(this);

    // Data loading.
    private void initList(View v) {
        videoList = (CustomListView)v.findViewById(R.id.video_list);
        PullRefreshHeaderView refreshHeader = new PullRefreshHeaderView(activity, videoList.getHandler());
        // Unlike FavoriteFragment, this list is set up with a pull header, though pull refresh is
        // switched off below.
        videoList.setup(getActivity(), refreshHeader);

        videoList.setFocusable(false);
        videoList.setPullLoadEnable(true);
        videoList.setPullRefreshEnable(false);
        videoList.setDividerHeight(0);
        videoList.setDivider(null);
        videoList.setOnRefreshListener(new FollowRefreshListener(this));

        loadVideos();
    }

    /**
     * Without a logged-in user no request is sent and the empty state is shown instead. Otherwise
     * it requests six videos of the current page; page is not advanced here.
     */
    final void loadVideos() {
        if (VallarexApp.getCurrentUser() == null) {
            showEmpty();
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("size", "6");
        params.put("page", String.valueOf(page));
        params.put("cateId", "39");

        FollowCallback callback = new FollowCallback(this);
        VideoListLoader.getInstance().loadUsers(activity, RequestSigner.CATEGORY_VIDEO_LIST, params, videoList, callback);
    }

    final void showLoading() {
        // Hides the reload view and shows the spinner.
        rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
    }

    // Empty-state UI.
    private void bindButtons(View rootView) {
        // Unlike FavoriteFragment, the empty-state texts are left as the layout defines them.
        rootView.findViewById(R.id.reload_logo).setOnClickListener(new FollowReloadClickListener(this));
        rootView.findViewById(R.id.empty_button).setOnClickListener(new FollowEmptyClickListener(this));
    }

    public void showEmpty() {
        rootView.findViewById(R.id.recommendPage_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
    }

    // Pager integration.
    public void setIndicator(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    // Lifecycle.
    @Override public void refresh() {
        // rootView is used directly, so this assumes onCreateView has run. There is no loading
        // guard, unlike FavoriteFragment.refresh.
        adapter = null;
        videos = null;
        page = 1;
        // The spinner is shown even when loadVideos then finds no user and switches to the empty
        // state.
        rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        loadVideos();
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failed cast is rethrown as a ClassCastException whose message includes the activity's
        // description.
        try {
            reloadable = (Reloadable)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnSelectTabListener");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as FavoriteFragment, inflated with a null parent.
        this.rootView = inflater.inflate(R.layout.chuanda_recommend_fragment, null);
        bindButtons(rootView);
        this.initList(rootView);

        return this.rootView;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
    }
}
