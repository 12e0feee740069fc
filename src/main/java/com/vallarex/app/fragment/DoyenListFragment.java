/*
 * Shows doyens the logged-in user follows, plus recommended doyens, as rows built from a layout
 * and wired to follow and detail click listeners. loadData picks the path: with a current user it
 * posts a followed-doyens request (type 1); otherwise it requests 8 recommendations (type 2). Both
 * go through request, which signs the params and posts them to DoyenResponseCallback. The callback
 * fills the matching layout, may ask for more recommendations, and switches between loading,
 * content and reload views through showContent. setHandler must be called before any list is
 * filled.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.chuanda.R;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.AppDoyenInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;

public class DoyenListFragment extends BaseFragment {

	private View contentView;
	
	private Handler callbackHandler;
	private Handler emptyHandler = new EmptyHandler(this);
	
	KJDB database;
	
	TextView recommendTitle;
	LinearLayout followLayout;
	LinearLayout recommendLayout;
	
	/**
	 * 加载可能会感兴趣的doyen个数
	 * @param size
	 */
	void requestDoyens(int size) {
		// 请求推荐的人
		HashMap<String, String> params = new HashMap<String, String>();
		// The size is sent as text, so 8 becomes "8"; type 2 makes the callback fill the recommend
		// layout.
		params.put("size", size+"");
		request(activity, RequestSigner.RECOMMEND_DOYENS, params, 2);
	}
	/**
	 * 将doyen列表填充到一个layout当中
	 * @param layout
	 * @param doyens
	 * @param type 1关注，2推荐
	 */
	@SuppressLint("NewApi")
	final void fillDoyens(LinearLayout layout,
			ArrayList<AppDoyenInfo> doyens,int type) {
		// Clearing first means a refresh replaces the rows instead of appending duplicates.
		layout.removeAllViews();
		for (int i = 0; i < doyens.size(); i++) {
			// Type 1 shows every entry; type 2 skips any doyen whose follow flag is not 0.
			if(type == 1 || (type==2 && doyens.get(i).getFollow() == 0)) {
				LinearLayout row = (LinearLayout) LayoutInflater.from(activity)
						.inflate(R.layout.myfollow_adapter, null);
				ImageView userImage = ((ImageView)row.findViewById(R.id.user_image));
				ImageView userFollow = (ImageView)row.findViewById(R.id.user_follow);
				TextView userName = (TextView)row.findViewById(R.id.user_name);
				TextView userMemo = (TextView)row.findViewById(R.id.user_memo);
				
				userName.setText(doyens.get(i).getUsername());
				userMemo.setText(doyens.get(i).getIntro());
				com.vallarex.app.follow.UrlImageLoader.showThumbnail(userImage, doyens.get(i).getIco());
				
				// Flag 0 gets the add icon and 1 the remove icon; any other value keeps the
				// layout's default background.
				if (doyens.get(i).getFollow() == 0) {
					userFollow.setBackgroundResource(R.drawable.follow_add);
				} else if (doyens.get(i).getFollow() == 1) {
					userFollow.setBackgroundResource(R.drawable.follow_del);
				}
				AppDoyenInfo info = doyens.get(i);
				userFollow.setOnClickListener(new FollowClickListener(this,info,userFollow));
				row.setOnClickListener(new DoyenClickListener(this,info));
				// Only a row built from the final list entry hides its divider line.
				if(i==doyens.size()-1){
					row.findViewById(R.id.follow_line).setVisibility(View.GONE);
				}
				layout.addView(row);
			}
			
		}
		// The owner's handler gets what=1000 after every fill, even one that added no rows, so
		// callbackHandler must already be set.
		this.callbackHandler.sendEmptyMessage(1000);
	}
	//首次加载或下拉加载
	private void loadData() {
		//初始化时请求
		if(VallarexApp.getCurrentUser() != null){
			//获取登录用户关注的Doyen
			if(followLayout!=null)
				followLayout.setVisibility(View.VISIBLE);
			HashMap<String, String> params = new HashMap<String, String>();
			// Type 1 makes the callback fill followLayout and then top up the page with
			// recommendations.
			request(activity, RequestSigner.FOLLOWED_DOYENS, params, 1);
		} else {
			// The null checks cover refresh running before onCreateView has looked up the layouts.
			if(followLayout!=null)
				followLayout.setVisibility(View.GONE);
			requestDoyens(8);
		}
	}
	
	
	///NetWork///
	public void request(Activity activity,
     		String function,
     		HashMap<String, String> params, int type) {
		// A new client is made for each request, and the reply is routed by the type handed to the
		// callback.
		KJHttp kjh = new KJHttp();
		String json = RequestSigner.sign(params,
     				function, "1");
		kjh.urlPost("https://api.doyen.example/vk_app_api/userURI",
				json, new DoyenResponseCallback(this,activity,type));
	}
	
	///HANDLER///
	public void setHandler(Handler handler) {
    	this.callbackHandler = handler;
    }
	
	public void showContent(boolean success){
		// This acts only while the loading view is showing, so only the first reply switches to
		// content or reload; later calls leave the views alone.
		if(contentView.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE){
			contentView.findViewById(R.id.ScrollView).setVisibility(success?View.VISIBLE:View.GONE);
			contentView.findViewById(R.id.reload_layout).setVisibility(success?View.GONE:View.VISIBLE);
			contentView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
		}
	}
	@Override
	public void refresh() {
		loadData();
	}
	@Override
	public  View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		// The layouts are found before loadData runs, so the response callback can fill them.
		contentView = inflater.inflate(R.layout.myfollow_fragment, null);
		followLayout = (LinearLayout)contentView.findViewById(R.id.follow_layout);
		recommendLayout = (LinearLayout)contentView.findViewById(R.id.recommend_layout);
		recommendTitle = (TextView)contentView.findViewById(R.id.recommend_title);
		
		// Handed to SocialHelper.setFollow when a follow button is tapped.
		database = KJDB.create(activity);
		
		loadData();
		return contentView;
	}
}
