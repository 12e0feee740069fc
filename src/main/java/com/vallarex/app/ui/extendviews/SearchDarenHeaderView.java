/*
 * List header for a keyword search of AppDoyenInfo entries. Construction inflates the header,
 * finds followLayout and at once posts a signed search request with the keyword, and
 * DarenSearchCallback receives the reply. addDarenItems builds one row per entry with avatar,
 * name, intro, a follow icon and a counts line, puts a FollowToggleListener on the icon and a
 * DarenItemClickListener on the row, and appends the rows to the given layout.
 */
package com.vallarex.app.ui.extendviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.UrlImageLoader;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.AppDoyenInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;

public class SearchDarenHeaderView extends ListHeaderView {
	Context context;
	private String keyword;
	Handler handler;
	KJDB database;
	LinearLayout followLayout;

	public SearchDarenHeaderView(Context context, Handler handler,
								 String keyword, String memo) {
		super(context);
		this.context = context;
		this.keyword = keyword;
		this.handler = handler;
		database = KJDB.create(context);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);// 设置ListView的头部尺寸
		contentLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.searchlistview_header, null);
		addView(contentLayout, lp);
		this.setGravity(Gravity.BOTTOM);
		/***---------------------------控件对象获取----------------------------------***/
		followLayout = (LinearLayout) findViewById(R.id.follow_layout);
		/***------------------------获取列表----------------------------------***/
		searchDarens();

	}

	/**
	 * Rows are appended to workLayout, so a second call adds to the rows already there; an empty
	 * list adds nothing.
	 */
	@SuppressLint("NewApi")
	final void addDarenItems(LinearLayout workLayout,
							 ArrayList<AppDoyenInfo> darens) {
		for (int i = 0; i < darens.size(); i++) {
			LinearLayout darenRow = (LinearLayout) LayoutInflater
					.from(context)
					.inflate(R.layout.search_daren_adapter, null);
			ImageView image = (ImageView) darenRow
					.findViewById(R.id.user_image);
			ImageView user_follow = (ImageView) darenRow
					.findViewById(R.id.user_follow);
			TextView user_name = (TextView) darenRow
					.findViewById(R.id.user_name);
			TextView user_memo = (TextView) darenRow
					.findViewById(R.id.user_memo);
			TextView user_status = (TextView) darenRow
					.findViewById(R.id.user_status);

			user_name.setText(darens.get(i).getUsername());

			user_memo.setText(darens.get(i).getIntro());

			UrlImageLoader.showThumbnail(image, darens.get(i).getIco());
			// A follow value of 0 picks the follow icon and 1 the unfollow icon; any other value
			// leaves the background from the row layout.
			if (darens.get(i).getFollow()== 0) {
				user_follow.setBackgroundResource(R.drawable.ico_follow);
			} else if (darens.get(i).getFollow()== 1) {
				user_follow.setBackgroundResource(R.drawable.ico_unfollow);
			}
			// The placeholders #1#, #2# and #3# are replaced in turn by the video, play and fan
			// counts; counts 12, 340 and 5 put those three numbers in that order between the fixed
			// labels.
			user_status.setText("视频   #1#  |  播放   #2#  |  关注   #3#".replace("#1#", ""+ darens.get(i).getVidCount()).replace("#2#", ""
					+ darens.get(i).getVidPlay()).replace("#3#", ""+darens.get(i).getFansCount()));

			// The toggle listener gets this row's AppDoyenInfo and its icon view.
			user_follow.setOnClickListener(new FollowToggleListener(this, darens.get(i), user_follow));

			//条目点击事件
			darenRow.setOnClickListener(new DarenItemClickListener(this, darens.get(i)));

			// Only the last row hides its divider line.
			if (i == darens.size() - 1) {
				darenRow.findViewById(R.id.follow_line).setVisibility(
						View.GONE);
			}

			workLayout.addView(darenRow);
		}
	}

	/**
	 *
	 * 方法说明：搜索达人列表
	 */
	private void searchDarens() {
		// Runs from the constructor, so each new header sends a search before it is added to any
		// list.
		KJHttp kjh = new KJHttp();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", keyword);
		// The key map goes through RequestSigner.sign with a method name and version string before
		// posting, and DarenSearchCallback receives the response for this header.
		kjh.urlPost("http://api.videoapp.example/vk_app_api/videoURI",
				RequestSigner.sign(params, "vk.app.daren.search","1"), new DarenSearchCallback(this));
	}

}
