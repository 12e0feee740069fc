/*
 * Handles the HTTP response of one doyen page request for DarenFragment. Both outcomes clear the
 * fragment's loading flag first, so the next load-more can run. On success the body is parsed into
 * a result model. A missing or non-200 result hides the list footer and shows the reload view,
 * while a 200 result is parsed into AppDoyenInfo items and appended through DarenCallback. On
 * failure a toast describes the error and the reload view is shown.
 */
package com.vallarex.app.fragment;

import android.app.Activity;
import android.view.View;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.framework.net.NetworkUtil;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.parser.ResultParser;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.service.store.model.AppDoyenInfo;

import java.util.ArrayList;

class DarenHttpCallback extends JsonCallback {

    final DarenFragment fragment;
    final Activity activity;
    final CustomListView listView;
    final DarenCallback callback;

    DarenHttpCallback(DarenFragment fragment, Activity activity, CustomListView listView, DarenCallback callback) {
        this.fragment = fragment;
        this.activity = activity;
        this.listView = listView;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        fragment.loading = false;
        ResultModel resultModel = ResultParser.parse(activity, response);
        // A null model means the response could not be parsed. Both cases are handled as a failed
        // page.
        if (resultModel == null || resultModel.getRespcode() != 200) {
            if (listView != null && listView.getFooterView() != null) {
                listView.getFooterView().setVisibility(View.INVISIBLE);
            }
            callback.setLoadingState(false);
        } else {
            ArrayList<AppDoyenInfo> doyens = JsonUtil.parseList(resultModel.getJson(), AppDoyenInfo.class);
            if (listView != null) {
                listView.finishLoadMore();
            }
            // A null or empty page leaves the list and the page counter unchanged, so the next
            // load-more asks for the same page again.
            if (doyens != null && doyens.size() > 0) {
                callback.setLoadingState(true);
                callback.appendDoyens(doyens);
            }
        }
        // Runs after every success path. If nothing is loaded yet, for example a 200 result with
        // zero items on page 1, the loading view closes as a success. After a failed result the
        // loading layout is already hidden, so this has no further effect.
        callback.checkEmpty();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        fragment.loading = false;
        if (listView != null) {
            listView.finishLoadMore();
        }
        // For error number 3721 the message passed in is shown as it is. Any other error shows one
        // of two fixed messages, chosen by whether the device has a network connection.
        if (errorNo != 3721) {
            if (NetworkUtil.isNetworkConnected()) {
                ToastUtil.getInstance(VallarexApp.getAppContext()).show("网络异常，请稍后重试");
            } else {
                ToastUtil.getInstance(VallarexApp.getAppContext()).show("当前的网络连接不可用，请检查网络连接");
            }
        } else {
            ToastUtil.getInstance(VallarexApp.getAppContext()).show(strMsg);
        }
        // Shows the reload layout only while the loading layout is still up, that is, when the
        // first page failed.
        callback.setLoadingState(false);
    }
}
