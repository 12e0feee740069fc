/*
 * Shows a paged list of the user's favorite videos inside MineFragment's pager, and resizes that
 * pager to fit the list. onCreateView binds the empty-state and reload views, sets up the list and
 * requests page 1. FavoriteLoadCallback then stores or appends the videos, advances page and
 * clears loading. Load-more gestures and retry taps call loadFavorites again with the current
 * page. MineFragment passes in its pager and handler through setPager and setParentHandler;
 * updateListHeight resizes that pager or posts message 2000 to that handler.
 */
package com.vallarex.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.community.VideoListAdapter;
import com.vallarex.app.follow.ListViewHelper;
import com.vallarex.app.follow.VideoListLoader;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.ViewPagerCompat;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "Favorites" page showing the current user's favorite videos.
 */
public class FavoriteFragment extends BaseFragment {
    // Parent page controls.
	private ViewPagerCompat pager;
    /**
     * Receives message 2000 from updateListHeight when there are no videos to measure.
     */
    private Handler parentHandler;

    // Page controls.
    View rootView;
    CustomListView videoList;

    // Loaded video feed data.
    VideoListAdapter adapter = null;
    /**
     * The same list object the adapter was built with; later pages are appended to it.
     */
    ArrayList<ChuandaVideo> videos = null;
    /**
     * Next page to request: it starts at 1, refresh resets it to 1, and each loaded page
     * increments it.
     */
    int page = 1;
    /**
     * Set by refresh and cleared by the callback; while it is set, refresh returns at once so
     * reloads don't overlap.
     */
    boolean loading = false;

    // Handler given to the list adapter.
    Handler loadHandler = new FavoriteHandler(this);

    // Data loading.
    private void initList(View v) {
        this.videoList = (CustomListView)v.findViewById(R.id.video_list);

        // No pull header is passed, which fits pull refresh being switched off below.
        videoList.setup(getActivity(),null);

        this.videoList.setFocusable(false);
        this.videoList.setPullLoadEnable(true);
        // Pull refresh is off and load-more is on, so the only list gesture that loads data is
        // FavoriteLoadMoreListener.onLoadMore.
        this.videoList.setPullRefreshEnable(false);
        this.videoList.setDividerHeight(0);
        this.videoList.setDivider(null);
        this.videoList.setLoadMoreText("点击查看更多");
        this.videoList.setOnRefreshListener(new FavoriteLoadMoreListener(this));

        this.loadFavorites();
    }

    /**
     * Requests six videos for the current page. page is not advanced here; it is advanced only
     * after a result arrives, in FavoriteLoadCallback.onVideosLoaded.
     */
    final void loadFavorites() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("size", "6");
        params.put("page", String.valueOf(page));

        // A new callback is created for each request, each holding this fragment.
        FavoriteLoadCallback callback = new FavoriteLoadCallback(this);
        VideoListLoader.getInstance().loadUsers(activity, RequestSigner.FAVORITE_VIDEO_LIST, params, videoList, callback);
    }

    final void showLoading() {
        // Hides the reload view and shows the spinner.
        rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
    }

    public void setParentHandler(Handler parentHandler) {
        this.parentHandler = parentHandler;
    }

    public void setPager(ViewPagerCompat pager) {
        this.pager = pager;
    }

    /**
     * Wires the empty-state views: reload_logo retries the load, the two titles get the favorites
     * prompt, and empty_button opens search.
     */
    private void bindViews(View rootView) {
        rootView.findViewById(R.id.reload_logo).setOnClickListener(new RetryClickListener(this));
        ((TextView)rootView.findViewById(R.id.empty_title_0)).setText("看到喜欢的穿搭视频，别忘记收藏哟！");
        ((TextView)rootView.findViewById(R.id.empty_title_1)).setText("点击按钮，寻找你喜欢的视频！");

        TextView linkView = (TextView)rootView.findViewById(R.id.empty_button);
        linkView.setText("寻找喜欢的视频");
        linkView.setOnClickListener(new SearchClickListener(this));
    }

    public void showEmpty() {
        rootView.findViewById(R.id.recommendPage_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Sets the pager's height to the measured list height plus padding: 100 when there are several
     * videos, 200 when there is exactly one. For example, a measured list of 900 with three videos
     * gives a pager height of 1000. With no videos it leaves sizing to the parent handler through
     * message 2000.
     */
    public void updateListHeight() {
        if (this.videos != null && this.videos.size() > 0) {
            int listHeight = ListViewHelper.measureListHeight(videoList);
            ViewGroup.LayoutParams pagerParams = pager.getLayoutParams();
            if (videos.size() > 1) {
                pagerParams.height = listHeight + 100;
            } else {
                pagerParams.height = listHeight + 200;
            }
            pager.setLayoutParams(pagerParams);
        } else {
            parentHandler.sendEmptyMessage(2000);
        }
    }

    @Override public void refresh() {
        // Ignore requests while the list is already loading.
        if (loading) {
            return;
        }

        this.loading = true;
        // Before onCreateView has run there is no layout to update, so no request is sent.
        if (rootView == null || rootView.findViewById(R.id.loading_layout) == null) {
            return;
        }

        // Clearing adapter makes the next onVideosLoaded build a new adapter instead of appending
        // to the old list.
        adapter = null;
        videos = null;
        page = 1;
        rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        loadFavorites();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.chuanda_recommend_fragment, null);
        // bindViews sets the empty-state texts and listeners before initList sends the first
        // request.
        bindViews(rootView);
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
