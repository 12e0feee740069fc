/*
 * List header that shows one AppDoyenInfo profile: avatar, name, intro, video, play and fan
 * counts, and a follow button. Construction refreshes the follow flag from SocialHelper, draws the
 * button to match, and sends message 100 to the supplied handler. FollowClickListener and
 * FollowResultCallback read and update the package-visible fields doyenInfo, followImage,
 * followTitle, context and database.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.UrlImageLoader;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.service.store.model.AppDoyenInfo;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.ui.widget.RoundImageView;

public class DarenHeaderView extends ListHeaderView {
	Context context;
	private RelativeLayout userInfo;
	ImageView followImage;
	TextView followTitle;
	Handler handler;
	KJDB database;
	AppDoyenInfo doyenInfo;
	
	/**
	 * handler, doyenInfo and context are assigned before initViews because it reads them.
	 */
	public DarenHeaderView(Context context,Handler handler,AppDoyenInfo doyenInfo) {
		super(context);
		this.handler=handler;
		this.doyenInfo=doyenInfo;
		database=KJDB.create(context);
		this.context=context;
		initViews();
	}

	private void initViews() {
		android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.daren_header_activity , null);
		this.addView(contentLayout, lp);
		this.setGravity(Gravity.BOTTOM);
		userInfo=(RelativeLayout)findViewById(R.id.user_info);
		followImage = (ImageView)findViewById(R.id.follow_image);
		followTitle = (TextView)findViewById(R.id.follow_title);
		findViewById(R.id.button_layout).setOnClickListener(new FollowClickListener(this));
		RoundImageView user_image =(RoundImageView) findViewById(R.id.user_image);
		TextView username = (TextView) findViewById(R.id.username);
		TextView usermemo = (TextView) findViewById(R.id.usermemo);
		TextView videoNum = (TextView) findViewById(R.id.videoNum);
		TextView playNum = (TextView) findViewById(R.id.playNum);
		TextView fansNum=(TextView)findViewById(R.id.fansNum);
		
		username.setText(doyenInfo.getUsername());
		UrlImageLoader.showThumbnail(user_image, doyenInfo.getIco());
		usermemo.setText(doyenInfo.getIntro());
		// Appending an empty string turns each count into text before setText.
		videoNum.setText(doyenInfo.getVidCount()+"");
		playNum.setText(doyenInfo.getVidPlay()+"");
		fansNum.setText(doyenInfo.getFansCount()+"");
		// The flag is replaced with SocialHelper's answer before the button is drawn, so 0 shows
		// the follow action and any other value the unfollow action.
		doyenInfo.setFollow(SocialHelper.isFollowing(context,doyenInfo.getType(),doyenInfo.getUserid()));
		if(doyenInfo.getFollow() == 0){
			followImage.setBackgroundResource(R.drawable.follow_button);
			followTitle.setText("马上关注");
		}else{
			followImage.setBackgroundResource(R.drawable.follow_unbutton);
			followTitle.setText("取消关注");
		}
		
		// Sent once the views are filled; when the handler is a RefreshHandler, code 100 calls
		// setPullRefreshEnable(true).
		handler.sendEmptyMessage(100);

	}

}
