/*
 * Shows ChuandaVideo entries two to a row in the youpin_adapter layout, each cell with a cover, a
 * fav count and a love icon. Covers are requested from UrlImageLoader with imageHandler, an
 * ImageLoadHandler that finds the target ImageView in listView by its URL tag. Cover clicks go to
 * VideoClickListener and love clicks to LoveClickListener. The LoveCallback from a love click
 * edits the videoRows entries and calls refreshData. The package fields context, referPage,
 * database and callbackHandler are read by those listeners.
 */
package com.vallarex.app.community;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.UrlImageLoader;
import com.vallarex.app.framework.util.ScreenUtil;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;

import org.kymjs.aframe.database.KJDB;

public class VideoAdapter extends BaseAdapter { 
	
	/**
	 * Each element is one row. The holder has only two slots, so a row array longer than two would
	 * overrun them.
	 */
	ArrayList<ChuandaVideo[]> videoRows;
	
	KJDB database;
	
	CustomListView listView;

	String referPage;
	
	Context context;
	
	/**
	 * This may be null, in which case LoveCallback sends no what-1000 message.
	 */
	Handler callbackHandler;
	
	private Handler imageHandler = new ImageLoadHandler(VideoAdapter.this);
	

 
	public VideoAdapter(Context context, ArrayList<ChuandaVideo[]> videoRows,
			CustomListView listView,String referPage , Handler callbackHandler) {
		this.videoRows = videoRows;
		this.database = KJDB.create(context);
		this.listView = listView;
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.referPage = referPage;
	}
	
	public void  refreshData(){
		notifyDataSetChanged();
	}
	
	

	@Override
	public int getCount() {
		if(videoRows==null){
			return 0;
		}else{
			return this.videoRows.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return this.videoRows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		VideoViewHolder holder = new VideoViewHolder(VideoAdapter.this);
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.youpin_adapter, null);
			
			holder.images[0] = (ImageView)convertView.findViewById(R.id.goods_image_0);
			holder.loveCounts[0] = (TextView)convertView.findViewById(R.id.goods_title_0);
	        holder.loveIcons[0] =(ImageView) convertView.findViewById(R.id.love_image_0);
	        holder.loveLayouts[0] =(LinearLayout) convertView.findViewById(R.id.love_layout_0);
	        holder.imageLayouts[0] = (RelativeLayout)convertView.findViewById(R.id.image_layout_0);
			
			
			holder.images[1] = (ImageView)convertView.findViewById(R.id.goods_image_1);
			holder.loveCounts[1] = (TextView)convertView.findViewById(R.id.goods_title_1);
			holder.loveIcons[1] = (ImageView)convertView.findViewById(R.id.love_image_1);
			holder.loveLayouts[1] =(LinearLayout) convertView.findViewById(R.id.love_layout_1);
			holder.imageLayouts[1] = (RelativeLayout)convertView.findViewById(R.id.image_layout_1);
	        
			convertView.setTag(holder);
		} else {
			holder = (VideoViewHolder) convertView.getTag();
		}
		
		// A null entry hides its cell and stops the loop. If the first slot is null, the second
		// cell stays as it was last bound.
		for(int i=0;i<videoRows.get(position).length;i++){
			ChuandaVideo video = videoRows.get(position)[i];
			if(video!=null){
				holder.imageLayouts[i].setVisibility(View.VISIBLE);
			}else{
				holder.imageLayouts[i].setVisibility(View.INVISIBLE);
				break;
			}
			
			if(video.getFav()!=null){
		    	holder.loveCounts[i].setText(video.getFav().toString());
		    }else{
		    	holder.loveCounts[i].setText("0");
		    }
			// Each cover is half the screen wide and 1.5 times that tall. With screenWidth 1080
			// that gives 540 by 810.
			holder.images[i].getLayoutParams().width=Math.round(ScreenUtil.screenWidth*0.5f);
			holder.images[i].getLayoutParams().height=Math.round(ScreenUtil.screenWidth*0.5f*1.5f);
			// The default picture is set first, so a recycled cell shows it until a new bitmap is
			// set. A null URL clears the tag, so ImageLoadHandler cannot match the cell.
			holder.images[i].setImageResource(R.drawable.default_image_v);
			String imageUrl = video.getVpic();
			if(imageUrl!=null){
				holder.images[i].setTag(imageUrl);
				UrlImageLoader.loadBitmapSized(imageUrl, imageHandler, holder.images[i].getLayoutParams().width, holder.images[i].getLayoutParams().height);
			} else {
				holder.images[i].setTag(null);
			}
			
			
	        holder.images[i].setOnClickListener(new VideoClickListener(VideoAdapter.this, video));
	        Long categoryId = 40l;
	        if(video.getCategory()!=null){
	        	categoryId=video.getCategory().getCategoryId().longValue();
	        }
	        Long newCategoryId = new Long(categoryId.intValue());
			
			// A follow value other than 0 or 1 keeps the previous icon on a recycled cell.
			if(video.getFollow()==0){
				holder.loveIcons[i].setBackgroundResource(R.drawable.ico_unlove);
			}else if(video.getFollow()==1){
				holder.loveIcons[i].setBackgroundResource(R.drawable.ico_love);
			}
			Long itemId = video.getItemId();
			
			// LoveCallback matches list entries by this item id.
			holder.loveLayouts[i].setOnClickListener(new LoveClickListener(VideoAdapter.this,  video,itemId));
		}
		
		
		return convertView;
	}

}
