/*
 * Handles the server reply to a recommendations-page request posted by RecommendFragment2. A reply
 * with response code 200 that holds videos reports success and passes the list on. A non-200 reply
 * or a transport failure reports failure, and transport failures also show a toast. After every
 * parsed reply the listener's onDone runs, so the loading layout is cleared even when no videos
 * came back.
 */
package com.vallarex.app.fragment;

import android.app.Activity;
import android.view.View;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.parser.ResultParser;
import com.vallarex.app.follow.LoadListener;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.framework.net.NetworkUtil;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;

class RecommendCallback extends JsonCallback {

    final RecommendFragment2 fragment;
    final Activity activity;
    final CustomListView listView;
    final LoadListener callback;

    RecommendCallback(RecommendFragment2 fragment, Activity activity, CustomListView listView, LoadListener callback) {
        this.fragment = fragment;
        this.activity = activity;
        this.listView = listView;
        this.callback = callback;
    }

    /**
     * 数据回来了
     * @param strResult 返回的数据
     */
    @Override
    public void onSuccess(String strResult) {
        //返回结果对象
        ResultModel resultModel = ResultParser.parse(activity, strResult);
        ArrayList<ChuandaVideo> videos = null;
        if(resultModel != null && resultModel.getRespcode() == 200){
            videos = JsonUtil.parseList(resultModel.getJson(),ChuandaVideo.class);
            //结束刷新
            if(listView != null){
                listView.finishLoadMore();
            }
            // A 200 reply with no videos neither reports success nor calls onVideosLoaded, so page
            // stays the same.
            if(videos != null && videos.size() > 0){
                //成功
                callback.onResult(true);
                //视频加载完毕
                fragment.onVideosLoaded(videos);
            }
        } else {
            // Only the footer is hidden; the listener shows reload only while loading is visible,
            // so a failed later page keeps the list.
            if(listView != null && listView.getFooterView() != null) {
                listView.getFooterView().setVisibility(View.INVISIBLE);
            }
            //失败

            callback.onResult(false);
        }
        // Runs after either branch. With no rows yet, onDone reports success, so an empty first
        // reply still hides loading. After a failure, loading is already hidden and onDone changes
        // nothing.
        callback.onDone();
    }

    /**
     * 失败回调
     *
     * @param t           抛出的异常
     * @param errorNo     错误码
     * @param strMsg      错误信息
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        if(listView != null){
            listView.finishLoadMore();
        }
        // Code 3721 shows the server's message; other codes show one of two fixed messages, chosen
        // by whether a network is available.
        if(errorNo != 3721) {
            if (NetworkUtil.isNetworkAvailable()) {
                ToastUtil.getInstance(VallarexApp.getAppContext()).show("网络异常，请稍后重试");
            } else {
                ToastUtil.getInstance(VallarexApp.getAppContext()).show("当前的网络连接不可用，请检查网络连接");
            }
        } else {
            ToastUtil.getInstance(VallarexApp.getAppContext()).show(strMsg);
        }
        //失败
        callback.onResult(false);
    }

}
