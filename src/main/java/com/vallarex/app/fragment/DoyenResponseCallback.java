/*
 * Handles replies to DoyenListFragment's requests, branching on the type it was built with. For
 * type 1 it fills the followed list and requests enough recommendations to reach about ten rows.
 * For type 2 it shows the recommend title and fills that list. On a type 1 request, a failed parse
 * or a non-200 code falls back to 8 recommendations; transport failures show a toast and switch to
 * the reload view.
 */
package com.vallarex.app.fragment;

import android.app.Activity;
import android.view.View;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.parser.ResultParser;
import com.vallarex.service.store.model.AppDoyenInfo;

import java.util.ArrayList;

class DoyenResponseCallback extends JsonCallback {
	final DoyenListFragment fragment;
	final Activity activity;
	final int type;

	DoyenResponseCallback(DoyenListFragment fragment, Activity activity, int type) {
		this.fragment = fragment;
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onSuccess(String results) {
		ResultModel resultModel = ResultParser.parse(activity, results);
		if (resultModel != null && resultModel.getRespcode() == 200) {
			ArrayList<AppDoyenInfo> doyens = com.vallarex.app.framework.util.JsonUtil.parseList(resultModel.getJson(), AppDoyenInfo.class);
			if(this.type == 1) {
				
				if(doyens != null) {
					doyens = com.vallarex.app.follow.SocialHelper.markFollowStatusForDoyens(fragment.activity, doyens);
            		fragment.fillDoyens(fragment.followLayout,doyens,1);
				}
				// This tops the page up to ten rows: 3 followed doyens ask for 7 more and 0 ask
				// for 10. A list of 9 asks for 2 instead of 1.
				if(doyens != null && doyens.size()<10){
					if(doyens.size() == 9) {
						fragment.requestDoyens(2);
					} else {
						fragment.requestDoyens(10-doyens.size());
					}
				}
				//用户没有关注，直接加载
				if(doyens == null) {
					// When parsing yields null, this loads the same 8 recommendations a logged-out
					// user gets.
					fragment.requestDoyens(8);
				}
				
				// An empty followed list keeps the loading view up until the recommendation reply
				// shows content.
				if (doyens != null && doyens.size() > 0) {
					fragment.showContent(true);
				}
			} else {
				// A null or empty recommendation list changes nothing, so any loading view stays
				// up.
				if(doyens != null && doyens.size()>0){
					ArrayList<AppDoyenInfo> recommendDoyens = SocialHelper.markFollowStatusForDoyens(fragment.activity, doyens);
					fragment.recommendTitle.setVisibility(View.VISIBLE);
					fragment.fillDoyens(fragment.recommendLayout, recommendDoyens,2);
					fragment.showContent(true);
				}
			}
		} else {
			// Only the followed-list request falls back here; a rejected recommendation request
			// leaves the views as they are.
			if(this.type == 1)
				fragment.requestDoyens(8);
		}
		
		
	}

	@Override
	public void onFailure(Throwable throwable, int responseCode,
			String responseMsg) {
		// Code 3721 shows the server's message; other codes pick a toast based on network
		// availability.
		if (responseCode == 3721) {
			com.vallarex.app.follow.ToastUtil.getInstance(
					VallarexApp.getAppContext()).show(responseMsg);
		} else {
			if (com.vallarex.app.framework.net.NetworkUtil.isNetworkAvailable()) {
				com.vallarex.app.follow.ToastUtil.getInstance(
						VallarexApp.getAppContext())
						.show("网络异常，请稍后重试");
			} else {
				com.vallarex.app.follow.ToastUtil.getInstance(
						VallarexApp.getAppContext()).show("当前的网络连接不可用，请检查网络连接");
			}
		}
		// Shows the reload view if the loading layout is still up.
		fragment.showContent(false);
	}
}
