/*
 * Turns the reply to VideoListLoader.loadVideos into VideoListCallback events. With respcode 200
 * it closes load-more and reports onResult(true) and onVideosLoaded only when the parsed list has
 * items; a null result or any other code hides the footer and reports onResult(false);
 * handleResult always ends with onFinish. onFailure closes load-more, toasts a message and reports
 * onResult(false).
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

class VideoListReplyCallback extends JsonCallback {
    final VideoListLoader loader;
    final Activity activity;
    final CustomListView listView;
    final VideoListCallback listener;

    VideoListReplyCallback(VideoListLoader loader, Activity activity, CustomListView listView, VideoListCallback listener) {
        super();
        this.loader = loader;
        this.activity = activity;
        this.listView = listView;
        this.listener = listener;
    }

    @Override
    public void handleResult(String result) {
        ResultModel resultModel = ResultParser.parse(this.activity, result);
        if (resultModel != null && resultModel.getRespcode() == 200) {
            ArrayList<ChuandaVideo> videoList = JsonUtil.parseList(resultModel.getJson(), ChuandaVideo.class);
            if (this.listView != null)
                this.listView.finishLoadMore();
            // A 200 reply with an empty JSON array sends neither onResult nor onVideosLoaded, only
            // the onFinish below, and the footer is left as it was.
            if (videoList != null && videoList.size() > 0) {
                this.listener.onResult(true);
                this.listener.onVideosLoaded(videoList);
            }
        } else {
            if (this.listView != null && this.listView.getFooterView() != null) {
                // The footer is hidden but still takes up its space.
                this.listView.getFooterView().setVisibility(View.INVISIBLE);
            }
            this.listener.onResult(false);
        }
        this.listener.onFinish();
    }

    @Override
    public void onFailure(Throwable throwable, int httpCode, String errorMsg) {
        if (this.listView != null) {
            this.listView.finishLoadMore();
        }
        // Only code 3721 shows errorMsg as given; any other code gets a fixed message chosen by
        // NetworkUtil.isNetworkAvailable.
        if (httpCode != 3721) {
            if (NetworkUtil.isNetworkAvailable())
                ToastUtil.getInstance(VallarexApp.getAppContext()).show("网络异常，请稍后重试");
            else
                ToastUtil.getInstance(VallarexApp.getAppContext()).show("当前的网络连接不可用，请检查网络连接");
        } else {
            ToastUtil.getInstance(VallarexApp.getAppContext()).show(errorMsg);
        }
        // No onFinish follows here; onFinish is called only from handleResult.
        listener.onResult(false);
    }
}
