/*
 * Handles the server reply for FeedbackFragment. A parsed result with code 200 sends an empty
 * message 0 to the fragment's handler; any other successful reply leaves the fragment unnotified.
 * Failures show a toast: the server's message for code 3721, otherwise a network-unavailable or
 * server-error text chosen through NetworkUtil.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.framework.net.NetworkUtil;
import com.vallarex.app.parser.ResultParser;

class ResponseCallback extends JsonCallback {
	final FeedbackFragment fragment;

	ResponseCallback(FeedbackFragment fragment) {
		this.fragment = fragment;
     }

	 @Override
	 public void onSuccess(String results) {
	        ResultModel resultModel = ResultParser.parse(fragment.activity, results);
	        if (resultModel != null && resultModel.getRespcode() == 200) {

	            // No data goes with message 0; the fragment's handler decides what follows.
	            fragment.handler.sendEmptyMessage(0);

	        }
	    }

	    @Override
	    public void onFailure(Throwable throwable, int responseCode,
	            String responseMsg) {
	        if (responseCode == 3721) {
	            ToastUtil.getInstance(VallarexApp.getAppContext()).show(
	                    responseMsg);
	        } else {
	            if (!NetworkUtil.isNetworkAvailable()) {
	                ToastUtil
	                        .getInstance(VallarexApp.getAppContext())
	                        .show("当前的网络连接不可用，请检查网络连接");
	            } else {
	                ToastUtil.getInstance(VallarexApp.getAppContext())
	                        .show("服务器异常，请稍后重试");
	            }
	        }
	    }
	}
