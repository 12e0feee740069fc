/*
 * Shows a paged list of doyens with a search button. onCreateView inflates the layout, wires
 * search and the list, and requests page 1. Each later page comes from pull-up load-more through
 * DarenRefreshListener. loadPage signs the request and posts it with KJHttp. DarenHttpCallback
 * clears the loading flag and hands the parsed results to DarenCallback, which fills the adapter
 * and advances page. refresh re-marks follow status on the doyens already loaded.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.community.DarenAdapter;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.framework.util.ScreenUtil;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.PullRefreshHeaderView;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.AppDoyenInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.kymjs.aframe.http.KJHttp;

@SuppressLint("ValidFragment")
public class DarenFragment extends BaseFragment {

	View rootView;
	CustomListView videoList;
	
	DarenAdapter adapter = null;
	ArrayList<AppDoyenInfo> doyens = null;
	
	/**
	 * One-based number of the next page to request. DarenCallback.appendDoyens increments it, and
	 * it is reached only when a non-empty page arrives, so an empty page is asked for again.
	 */
	int page = 1;

	/**
	 * Set while a page request is pending, so a second load-more does not ask for the same page.
	 */
	boolean loading = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.daren_fragment, null);
		
		this.initViews();
		this.initList(rootView);
			return rootView;
	}

	private void initSearch(View view) {
		view.findViewById(R.id.iv_search).getLayoutParams().width = ScreenUtil.getIconSize();
		view.findViewById(R.id.iv_search).getLayoutParams().height = ScreenUtil.getIconSize();
		view.findViewById(R.id.iv_search).setOnClickListener(new DarenSearchClickListener(this));
	}

	private void initViews() {
		this.initSearch(this.rootView);
	}
	
	private void initList(View rootView) {
		videoList = (CustomListView) rootView.findViewById(R.id.video_list);
		// The list gets a pull header view built with the list's own handler. Only load-more is
		// enabled below, so the header is set up even though pull-to-refresh stays off.
		videoList.setup(getActivity(), new PullRefreshHeaderView(activity, videoList.getHandler()));
		videoList.setFocusable(false);
		videoList.setPullLoadEnable(true);
		// Pull-to-refresh is off, which is why DarenRefreshListener.onRefresh has an empty body.
		videoList.setPullRefreshEnable(false);
		videoList.setDividerHeight(0);
		videoList.setDivider(null);
		videoList.setOnRefreshListener(new DarenRefreshListener(this));
		// Requests page 1 as soon as the list is ready. The result arrives later through
		// DarenHttpCallback.
		loadPage();
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
    }

	final void loadPage() {
		// DarenHttpCallback clears the flag in both onSuccess and onFailure, so a failed request
		// does not block later loads.
		if (loading) {
			return;
		}
		loading = true;
		HashMap params = new HashMap();
		// Each request asks for six items of the current page, for example size 6 with page 3.
		params.put("size", "6");
		params.put("page", page + "");
		DarenCallback callback = new DarenCallback(this);
		this.fetch(activity, RequestSigner.DAREN_ACTION, params, videoList, callback);
	}

	public void fetch(Activity activity, String action, HashMap<String, String> params, CustomListView listView, DarenCallback callback) {
		KJHttp kjh = new KJHttp();
		// The params are signed with the given action before posting. The response goes to a new
		// DarenHttpCallback, which holds the DarenCallback created in loadPage.
		kjh.urlPost("https://api.outfit-video.example/vk_app_api/userURI", RequestSigner.sign(params, action, "1"), new DarenHttpCallback(this, activity, listView, callback));
	}

	@Override
	public void refresh() {
		// Follow status is re-marked only after the first page has built the adapter. Before that
		// there is nothing to update.
		if (this.doyens != null && adapter != null) {
			this.doyens = SocialHelper.markFollowStatusForDoyens(this.activity, this.doyens);
			this.adapter.refreshData();
		}
	}
}
