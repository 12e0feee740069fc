/*
 * Binds a list of AppDoyenInfo users to rows of the daren_adapter layout. Each row shows a name,
 * an avatar, an intro, a line of video, play and fan counts, up to three preview pictures and a
 * follow icon. Preview pictures are requested from UrlImageLoader.loadBitmapSized with
 * imageHandler, and each picture's ImageView is tagged with its URL. Row clicks and follow clicks
 * go to a DoyenClickListener and a DoyenFollowClickListener, and both receive this adapter and the
 * row position.
 */
package com.vallarex.app.community;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.UrlImageLoader;
import com.vallarex.app.framework.util.ScreenUtil;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.store.model.AppDoyenInfo;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.ui.widget.RoundImageView;

public class DarenAdapter extends BaseAdapter {
   
	ArrayList<AppDoyenInfo> users;
	
	KJDB database;
	
	CustomListView listView;
	
	private Context context;
	
	/**
	 * One handler is made per adapter and passed to every loadBitmapSized call this adapter makes.
	 */
	private Handler imageHandler = new DoyenImageHandler(DarenAdapter.this);


 
	public DarenAdapter(Context context, ArrayList<AppDoyenInfo> users,
			CustomListView listView) {
		this.users = users;
		this.database = KJDB.create(context);
		this.listView = listView;
		this.context = context;
	}
	
	public void  refreshData(){
		notifyDataSetChanged();
	}
	
	

	@Override
	public int getCount() {
		// A null list is reported as zero rows, so the list asks for no row views.
		if(users==null){
			return 0;
		}else{
			return this.users.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return this.users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A fresh holder is built on every call. It is replaced by the tagged holder when
		// convertView is reused, so only newly inflated views keep it.
		DoyenViewHolder holder = new DoyenViewHolder(DarenAdapter.this);
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.daren_adapter, null);
			holder.imageViews[0] = (ImageView)convertView.findViewById(R.id.tv_image_0);
			holder.imageViews[1] = (ImageView)convertView.findViewById(R.id.tv_image_1);
			holder.imageViews[2] = (ImageView)convertView.findViewById(R.id.tv_image_2);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.image_layout);
			holder.nameView = (TextView) convertView.findViewById(R.id.user_name);
			holder.infoView = (TextView) convertView
					.findViewById(R.id.user_memo);
			holder.countsView = (TextView) convertView
					.findViewById(R.id.user_status);
			holder.roundAvatar = (RoundImageView)convertView.findViewById(R.id.channel_image);
			holder.followButton = (ImageView)convertView.findViewById(R.id.user_follow);
			convertView.setTag(holder);
		} else {
			holder = (DoyenViewHolder) convertView.getTag();
		}

		// Without a user id, the name and avatar are cleared.
		if(this.users.get(position).getUserid()!=null){
			String userName = this.users.get(position).getUsername();
			holder.nameView.setText(userName);
			String iconUrl = this.users.get(position).getIco();
			UrlImageLoader.showThumbnail(holder.roundAvatar, iconUrl);
			
		} else {
			holder.nameView.setText("");
			holder.roundAvatar.setImageDrawable(null);
		}
		holder.infoView.setText(this.users.get(position).getIntro());
		// Each #n# marker is replaced by the matching number turned into a string. A null boxed
		// count would show as "null".
		String counts = "视频   #1#  |  播放   #2#  |  关注   #3#"
				.replace("#1#", this.users.get(position).getVidCount()+"")
				.replace("#2#", this.users.get(position).getVidPlay()+"")
				.replace("#3#", this.users.get(position).getFansCount()+"");
		holder.countsView.setText(counts);
		
		List<String> picUrls = this.users.get(position).getPicUrls();
		
		// All three slots are reset to the default image first, so slots beyond picUrls.size(), or
		// all three without a list, do not keep pictures from a recycled row.
		for(int i=0;i<3;i++){
			holder.imageViews[i].setImageResource(R.drawable.default_image);
			holder.imageViews[i].setTag(null);
		}
		if(picUrls!=null){
			for(int i=0;i<3&&i<picUrls.size();i++){
			
				// Each picture is one third of (screen width - 92) wide and 1.5 times that tall,
				// rounded. With screenWidth 1080 the width is 988/3 = 329 by integer division, and
				// the height is round(329 * 1.5) = 494.
				holder.imageViews[i].getLayoutParams().height = Math.round((ScreenUtil.screenWidth -92)/3*1.5f);
				holder.imageViews[i].getLayoutParams().width = (ScreenUtil.screenWidth -92)/3;
				String imageUrl = picUrls.get(i);
				if(imageUrl!=null){
					// The tag ties this slot to its URL. A slot whose URL is null keeps the null
					// tag set above and loads nothing.
					holder.imageViews[i].setTag(imageUrl);
					UrlImageLoader.loadBitmapSized(imageUrl, imageHandler, holder.imageViews[i].getLayoutParams().width, holder.imageViews[i].getLayoutParams().height);
				}
			}
		}
		
		
		Context ct = parent.getContext();
		// A new listener is attached on every bind, so a recycled row always carries its current
		// position.
		convertView.setOnClickListener(new DoyenClickListener(DarenAdapter.this, position,  ct));
		// A follow value other than 0 or 1 leaves the button background unchanged. On a recycled
		// row that means the previous row's icon stays.
		if(this.users.get(position).getFollow()==0){
			holder.followButton.setBackgroundResource(R.drawable.ico_follow);
		}else if(this.users.get(position).getFollow()==1){
			holder.followButton.setBackgroundResource(R.drawable.ico_unfollow);
		}
		Long doyenId = this.users.get(position).getUserid();
		// doyenId can be null here, which is the same case where the name and avatar are cleared
		// above.
		holder.followButton.setOnClickListener(new DoyenFollowClickListener(this, ct, position, doyenId, holder.followButton));

		return convertView;
	}

}
