package com.vallarex.app.framework.net;

import com.vallarex.app.framework.util.LogUtil;

import org.kymjs.aframe.http.StringCallBack;

/**
 * Base of the app's HTTP callbacks. Subclasses override one of the success hooks:
 * onSuccess hands the reply text to onResponse, whose default hands it to handleResult.
 */
public abstract class JsonCallback extends StringCallBack {

    @Override
    public void onSuccess(String t) {
        onResponse(t);
    }

    public void onResponse(String t) {
        handleResult(t);
    }

    public void handleResult(String result) {
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        LogUtil.log("JsonCallback", "request failed " + errorNo + ": " + strMsg);
    }
}
