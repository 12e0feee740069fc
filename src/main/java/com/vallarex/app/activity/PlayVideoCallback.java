/*
 * Callback for the play page's video request. A parsed response with code 200 is mapped into a
 * ChuandaVideo, stored on the activity and bound to the views; failures become toasts chosen by
 * error number and network state.
 */
package com.vallarex.app.activity;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.parser.ResultParser;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.framework.net.NetworkUtil;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.service.store.model.ChuandaVideo;

class PlayVideoCallback extends JsonCallback {
    final PlayPageActivity activity;

    PlayVideoCallback(PlayPageActivity playPageActivity) {
        this.activity = playPageActivity;
    }
    @Override
    public void onSuccess(String t) {
        ResultModel resultModel = ResultParser.parse(null, t);
        // Other codes or a null parse leave the video as it was. A null mapping still overwrites
        // video with null but skips bindVideo.
        if (resultModel != null && resultModel.getRespcode() == 200) {
            this.activity.video = JsonUtil.fromJson(resultModel.getJson(), ChuandaVideo.class);
            if (this.activity.video != null) {
                activity.bindVideo();
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // for error 3721 the message itself is shown
        if (errorNo == 3721) {
            ToastUtil.getInstance(VallarexApp.getAppContext()).show(strMsg);
            return;
        }
        // Other errors show one message when the network is available and a different one when it
        // is not.
        if (NetworkUtil.isNetworkAvailable()) {
            ToastUtil.getInstance(VallarexApp.getAppContext()).show("网络异常，请稍后重试");
        } else {
            ToastUtil.getInstance(VallarexApp.getAppContext()).show("当前的网络连接不可用，请检查网络连接");
        }
    }
}
