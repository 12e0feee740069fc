/*
 * Handles the server reply to a favourites-page request posted by FavoritesFragment. A reply with
 * response code 200 is parsed into ChuandaVideo objects, the load-more footer is stopped, the
 * LoadListener is told of success and the list is passed to the fragment. Any other reply, or a
 * transport failure, tells the listener of failure, and transport failures also show a toast.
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

class FavoritesCallback extends JsonCallback {

    final FavoritesFragment fragment;
    final Activity activity;
    final CustomListView listView;
    final LoadListener callback;

    FavoritesCallback(FavoritesFragment favoritesFragment, Activity activity, CustomListView listView, LoadListener loadListener) {
        this.fragment = favoritesFragment;
        this.activity = activity;
        this.listView = listView;
        this.callback = loadListener;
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
        // Success is reported before the list is handed over, even when the list is empty. For an
        // empty first page the listener first shows the list layout, then onVideosLoaded replaces
        // it with the empty state.
        if(resultModel != null && resultModel.getRespcode() == 200){
            videos = JsonUtil.parseList(resultModel.getJson(),ChuandaVideo.class);
            //结束刷新
            if(listView != null){
                listView.finishLoadMore();
            }
            //成功
            callback.onResult(true);
            //视频加载完毕
            fragment.onVideosLoaded(videos);
        } else {
            // Only the footer is hidden here. The listener shows the reload layout only while
            // loading is still visible, so a failed later page keeps the list already shown.
            if(listView != null && listView.getFooterView() != null) {
                listView.getFooterView().setVisibility(View.INVISIBLE);
            }
            //失败
            callback.onResult(false);
        }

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
        // Code 3721 shows the server's own message. Any other code shows one of two fixed
        // messages, chosen by whether a network connection is available.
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
