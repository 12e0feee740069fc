/*
 * Shows the signed-in user's favourite videos as a paged, two-column list and switches between
 * loading, list, reload and empty layouts. loadVideos posts a request for the current page.
 * FavoritesCallback parses the reply, lets a FavoritesLoadListener switch layouts, and passes the
 * videos to onVideosLoaded, which groups them into rows and appends them to the shared row list.
 * Load-more, the reload icon and refresh all go through loadVideos, and page advances only when a
 * page brings videos.
 */
package com.vallarex.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.community.VideoAdapter;
import com.vallarex.app.follow.LoadListener;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.PullRefreshHeaderView;
import com.vallarex.app.ui.viewpagerindicator.TabPageIndicator;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;
import java.util.HashMap;

import org.kymjs.aframe.http.KJHttp;

/**
 * 收藏
 *
 */
public class FavoritesFragment extends BaseFragment{

    View rootView ;

    CustomListView videoList;
    TabPageIndicator tabIndicator;
    // Container Activity must implement this interface
    private OnSelectTabListener tabListener;

    private VideoAdapter adapter = null;
    //视频列表
    ArrayList<ChuandaVideo[]> videoRows = null;
    //当前页
    private int page = 1;

    /**
     * Set to true by FavoritesHandler when it receives message 1000.
     */
    boolean loaded = false;
    /**
     * Given to each new VideoAdapter; messages posted to it run in FavoritesHandler, which may
     * show the empty state.
     */
    private Handler handler =  new FavoritesHandler(this);

    private void setupEmptyViews(View root) {
        root.findViewById(R.id.reload_logo).setOnClickListener(
                new FavoritesReloadClickListener(this));
        ((TextView)root.findViewById(R.id.empty_title_0)).setText("看到喜欢的优品，记得收藏哦！");
        ((TextView)root.findViewById(R.id.empty_title_1)).setText("点击按钮，寻找喜欢的优品哦。");
        TextView button = (TextView)root.findViewById(R.id.empty_button);
        button.setText("寻找喜欢的优品");
        button.setOnClickListener(new FavoritesEmptyClickListener(this));
    }

    /**
     * Only pull-up load-more is enabled, and each load-more fetches the next page through
     * FavoritesRefreshListener. The first page is requested as soon as the list is set up.
     */
    private void initVideoList(View root){
        videoList = (CustomListView)root.findViewById(R.id.video_list);
        videoList.setup(getActivity(), new PullRefreshHeaderView(activity, videoList.getHandler()));
        videoList.setFocusable(false);
        videoList.setPullLoadEnable(true);
        videoList.setPullRefreshEnable(false);
        videoList.setDividerHeight(0);
        videoList.setDivider(null);
        videoList.setOnRefreshListener(new FavoritesRefreshListener(this));
        //加载数据
        loadVideos();
    }

    /**
     * Needed before a manual reload, because the load listener swaps layouts only while the
     * loading layout is visible.
     */
    final void showLoading() {
        rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
    }


    /**
     * 加载视频数据
     */
    final void loadVideos(){
        // Without a signed-in user no request is made, and the empty state is shown at once.
        if(VallarexApp.getCurrentUser() == null) {
            showEmptyState();
        } else {
            HashMap<String,String> params = new HashMap<String,String>();
            // Six videos per page, so a full page fills three rows of two.
            params.put("size", "6");
            params.put("page", String.valueOf(page));
            params.put("type","1");

            FavoritesLoadListener loadListener = new FavoritesLoadListener(this);

            postVideoRequest(activity,RequestSigner.FAVORITE_LIST,params,videoList,loadListener);
        }

    }

    public void postVideoRequest(final Activity activity, final String method, final HashMap<String,String> urlParams, final CustomListView videoList,final LoadListener loadListener){

        KJHttp kjh = new KJHttp();
        String url = "https://api.shop.example/vk_app_api/userURI";
        // buildParams combines the parameters with the method name. The reply goes to a new
        // FavoritesCallback bound to this fragment, the list and the given listener.
        kjh.urlPost(url,RequestSigner.buildParams(urlParams, method, "1"),new FavoritesCallback(this, activity, videoList, loadListener));

    }

    public void setTabIndicator(TabPageIndicator tabIndicator){
        this.tabIndicator = tabIndicator;
    }


    /**
     * 视频加载完毕
     * @param videos 视频列表
     */
    public void onVideosLoaded(ArrayList<ChuandaVideo> videos) {
        // Groups a non-empty page into rows of two: video i goes to row i / 2, slot i % 2. For
        // five videos the rows are [v0, v1], [v2, v3], [v4, null].
        if (videos != null && videos.size() > 0) {
            //标记是否点赞
            videos = SocialHelper.markLoveStatusForVideos(activity, videos);
            //处理成行记录
            ArrayList<ChuandaVideo[]> pageRows = new ArrayList<ChuandaVideo[]>();
            ChuandaVideo[] videoRowArr = null;
            for (int i = 0; i < videos.size(); i++) {
                //如果i除以2余0，说明新的一行
                if (i % 2 == 0) {
                    videoRowArr = new ChuandaVideo[2];
                }
                //设置数据
                videoRowArr[i % 2] = videos.get(i);
                //(i % 2) == 1 说明是每行的2条数据
                if (i % 2 == 1) {
                    pageRows.add(videoRowArr);
                    videoRowArr = null;
                }
            }
            // An odd count leaves a half-filled row; it is added with a null second slot.
            if (videoRowArr != null) {
                pageRows.add(videoRowArr);
            }

            //设置adpater
            if (adapter == null) {
                // The first page's list becomes the adapter's data. Later pages are appended to
                // that same list, so adapter and videoRows must be reset together.
                videoRows = pageRows;
                adapter = new VideoAdapter(activity, videoRows, videoList, "4.2", this.handler);
                videoList.setAdapter(adapter);
            } else {
                videoRows.addAll(pageRows);
                adapter.refreshData();
            }
            // An empty or null page leaves page unchanged, so the next request asks for the same
            // page again.
            page++;
        }

        //如果是第一页并且没有数据，就显示空状态
        if(page == 1 && videos != null && videos.size() == 0) {
            // Reached only while page is still 1, that is before any page brought videos. An empty
            // later page changes nothing on screen.
            showEmptyState();
        }
    }

    @Override
    public void refresh() {
        //初始化界面
        adapter = null;
        // With adapter null, the next onVideosLoaded builds a new adapter and row list instead of
        // appending to the old rows.
        videoRows = null;
        page = 1;
        // Loading must be visible before the request, or FavoritesLoadListener would not switch to
        // the list or reload layout.
        rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        loadVideos();
    }

    public void showEmptyState() {
        rootView.findViewById(R.id.recommendPage_layout).setVisibility(View.GONE);
        //隐藏logo
        rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        //隐藏loading
        rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        //是否显示无数据
        rootView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
    }

    /**
     * 创建时调用，为了获取监听的activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnSelectTabListener; otherwise attaching fails with
            // a ClassCastException that names the activity.
            tabListener = (OnSelectTabListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnSelectTabListener");
        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        //初始化视图
        rootView = inflater.inflate(R.layout.chuanda_recommend_fragment,null);
        // The empty-state views are wired before initVideoList, which sends the first request and
        // may show the empty state at once.
        setupEmptyViews(rootView);
        //绑定视频列表
        initVideoList(rootView);
        return rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
