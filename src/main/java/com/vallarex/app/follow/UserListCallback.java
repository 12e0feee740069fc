/*
 * Turns the reply to VideoListLoader.loadUsers into VideoListCallback events. A reply that
 * ResultParser yields with respcode 200 is parsed into ChuandaVideo items and reported as
 * onResult(true) then onVideosLoaded; a null result or any other code hides the list footer and
 * reports onResult(false). handleResult ends with onFinish in both branches.
 */
package com.vallarex.app.follow;

import android.app.Activity;
import android.view.View;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.framework.net.NetworkUtil;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.parser.ResultParser;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;

/**
 * Same flow as VideoListReplyCallback, but it handles replies from the user endpoint.
 */
class UserListCallback extends JsonCallback {
    final VideoListLoader loader;
    final Activity activity;
    final CustomListView listView;
    final VideoListCallback listener;

    UserListCallback(VideoListLoader loader, Activity activity, CustomListView listView, VideoListCallback listener) {
        this.loader = loader;
        this.activity = activity;
        this.listView = listView;
        this.listener = listener;
    }

    @Override
    public void handleResult(String t) {
        ResultModel resultModel = ResultParser.parse(this.activity, t);
        if (resultModel != null && resultModel.getRespcode() == 200) {
            ArrayList<ChuandaVideo> videoList = JsonUtil.parseList(resultModel.getJson(), ChuandaVideo.class);
            if (this.listView != null)
                this.listView.finishLoadMore();
            // Unlike VideoListReplyCallback, an empty or null list still reports onResult(true)
            // and goes to onVideosLoaded as is.
            this.listener.onResult(true);
            this.listener.onVideosLoaded(videoList);
        } else {
            //没有更多视频了
            if (this.listView != null && this.listView.getFooterView() != null) {
                // The footer is hidden only on the non-200 path; the success path calls
                // finishLoadMore instead.
                this.listView.getFooterView().setVisibility(View.INVISIBLE);
            }
            this.listener.onResult(false);
        }

        //页面加载结束的处理动作
        this.listener.onFinish();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        if (this.listView != null) {
            // Load-more is closed first, whatever the error.
            this.listView.finishLoadMore();
        }
        //这里区分错误代码是出于网络问题还是其他视频问题
        if (errorNo != 3721) {
            //网络有异常，请稍后重试
            if (NetworkUtil.isNetworkAvailable()) {
                // Toasts use the application context, not this activity, and ToastUtil drops a
                // repeat of the same message within 2000 ms, so several failing requests in a row
                // show it once.
                ToastUtil.getInstance(VallarexApp.getAppContext()).show("网络异常，请稍后重试");
            } else {
                ToastUtil.getInstance(VallarexApp.getAppContext()).show("当前的网络连接不可用，请检查网络连接");
            }
        } else {
            // Only errorNo 3721 shows the failure's strMsg as is; every other code gets one of the
            // two fixed network messages.
            ToastUtil.getInstance(VallarexApp.getAppContext()).show(strMsg);
        }
        // The failure path reports onResult(false) and then onFinish, like handleResult.
        this.listener.onResult(false);
        this.listener.onFinish();
    }
}
