/*
 * Shows recommended videos as a paged, two-column list. loadVideos posts a request for the current
 * page, and RecommendCallback passes non-empty replies to onVideosLoaded. That method keeps every
 * received video in allVideos, groups the new ones into rows and appends them to the list the
 * adapter was built with. refresh does not go to the network: it rebuilds all rows from allVideos
 * in place, marking love status again. RecommendHandler sets the loaded flag, and
 * ProductTabFragment reads and clears it.
 */
package com.vallarex.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.community.VideoAdapter;
import com.vallarex.app.follow.LoadListener;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.PullRefreshHeaderView;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;
import java.util.HashMap;

import org.kymjs.aframe.http.KJHttp;

/**
 * 推荐
 */
public class RecommendFragment2 extends BaseFragment{

    CustomListView videoList;
    private VideoAdapter adapter = null;

    ArrayList<ChuandaVideo[]> videoRows = null;

    private int page = 1;

    boolean loaded = false;

    /**
     * Every video received so far, in arrival order; refresh rebuilds the rows from this list.
     */
    private ArrayList<ChuandaVideo> allVideos = new ArrayList<ChuandaVideo>();

    private Handler handler =  new RecommendHandler(this);

    View rootView;

    private void setupReloadButton(View root) {
        root.findViewById(R.id.reload_logo).setOnClickListener(
                new RecommendReloadClickListener(this));
    }

    /**
     * Marks love status through SocialHelper, then places video i in row i / 2 at slot i % 2. A
     * null list gives an empty row list.
     */
    private ArrayList<ChuandaVideo[]> buildRows(ArrayList<ChuandaVideo> videos) {
        ArrayList<ChuandaVideo[]> videoRows = new ArrayList<ChuandaVideo[]>();
        if (videos != null){
            //标记是否点赞
            videos = SocialHelper.markLoveStatusForVideos(activity, videos);
            ChuandaVideo[] videoRowArr = null;

            for(int i=0;i<videos.size();i++){
                //如果i除以2余0，说明新的一行
                if(i%2==0){
                    videoRowArr = new ChuandaVideo[2];
                }
                //设置数据
                videoRowArr[i%2] = videos.get(i);
                //(i % 2)===1 说明是每行的2条数据
                if(i%2==1){
                    videoRows.add(videoRowArr);
                }
            }
        }
        return videoRows;
    }

    private void initVideoList(View root){
        videoList = (CustomListView)root.findViewById(R.id.video_list);
        videoList.setup(getActivity(), new PullRefreshHeaderView(activity, videoList.getHandler()));
        videoList.setFocusable(false);
        videoList.setPullLoadEnable(true);
        videoList.setPullRefreshEnable(false);
        videoList.setDividerHeight(0);
        videoList.setDivider(null);
        videoList.setOnRefreshListener(new RecommendRefreshListener(this));
        //加载数据
        loadVideos();
    }

    final void showLoading() {
        rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
    }


    /**
     * 加载视频数据
     */
    final void loadVideos(){
        HashMap<String,String> params = new HashMap<String,String>();
        // Only the page number is sent with this request.
        params.put("page", String.valueOf(page));

        RecommendLoadListener loadListener = new RecommendLoadListener(this);

        postVideoRequest(activity, RequestSigner.RECOMMEND_LIST, params, videoList, loadListener);
    }

    public void postVideoRequest(final Activity activity, final String method, final HashMap<String,String> urlParams, final CustomListView videoList,final LoadListener loadListener){
        KJHttp kjh = new KJHttp();
        String url = "http://api.shop.example/vk_app_api/videoURI";
        kjh.urlPost(url,RequestSigner.buildParams(urlParams, method, "1"),new RecommendCallback(this,activity,videoList,loadListener));

    }

    /**
     * 视频加载完毕
     * @param videos 视频列表
     */
    public void onVideosLoaded(ArrayList<ChuandaVideo> videos) {
        if(videos != null) {
            allVideos.addAll(videos);
        }

        // A null list adds no rows, but page still advances below.
        ArrayList<ChuandaVideo[]> newRows = buildRows(videos);
        //设置adpater
        if(adapter == null){
            videoRows = newRows;
            adapter = new VideoAdapter(activity,newRows,videoList,"3.2",this.handler);
            videoList.setAdapter(adapter);
        } else {
            videoRows.addAll(newRows);
            adapter.refreshData();
        }

        // Advances on every call; RecommendCallback calls this only with a non-empty list.
        page++;
    }

    /**
     * ProductTabFragment clears this after it reloads favourites.
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }


    @Override
    public void refresh() {
        //初始化界面
        if (videoRows != null && adapter != null) {
            // The list is refilled in place because the adapter was built with this same list
            // object. Before the first page arrives, refresh does nothing.
            videoRows.clear();
            videoRows.addAll(buildRows(allVideos));
            adapter.refreshData();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        //初始化视图
        rootView = inflater.inflate(R.layout.chuanda_recommend_fragment,null);
        setupReloadButton(rootView);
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
