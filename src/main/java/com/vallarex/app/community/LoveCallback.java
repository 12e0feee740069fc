package com.vallarex.app.community;

import android.os.Message;

import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.service.store.model.ChuandaVideo;

class LoveCallback implements ResultCallback {
    
	final LoveClickListener parent ;
	final int targetFollow;
	
	LoveCallback(LoveClickListener parent , int targetFollow){
		this.parent = parent;
		this.targetFollow = targetFollow;
	}
	
	@Override
	public void onResult(boolean result) {
		if (!result) {
			ToastUtil.getInstance(parent.adapter.context).showBottomText("操作失败");
		} else {
			// Every entry with the same item id is updated locally, because the same item can
			// appear in several rows. The j loop assumes each row array has two slots.
			for(int i=parent.adapter.videoRows.size()-1;i>=0;i--){
				for(int j=0;j<2;j++){
					ChuandaVideo[] videos = parent.adapter.videoRows.get(i);
					ChuandaVideo tmpVideo = videos[j];
					if(tmpVideo!=null 
							&& tmpVideo.getItemId()!=null 
							&& tmpVideo.getItemId().equals(parent.itemId)){
						if(tmpVideo.getFollow()==0){
							tmpVideo.setFollow(1);
							// Following adds 1 to fav, and a null fav becomes 1.
							if(tmpVideo.getFav()==null){
								tmpVideo.setFav(1);
							}else{
								tmpVideo.setFav(tmpVideo.getFav()+1);
							}
						}else{
							tmpVideo.setFollow(0);
							if(tmpVideo.getFav()==null){
								tmpVideo.setFav(0);
							}else{
								int newFav = tmpVideo.getFav()-1;
								// Unfollowing never takes fav below 0, and a null fav becomes 0.
								if(newFav<0){
									newFav = 0;
								}
								tmpVideo.setFav(newFav);
							}
						}
					}
				}
			}
			//操作成功时，是否提醒功能
			int targetStatus = 0;
			// After an unfollow, the status stays 1 only if no video in the list is still
			// followed.
			if(targetFollow==1){
				targetStatus=0;
			}else{
				targetStatus = 1;
				for(int i=parent.adapter.videoRows.size()-1;i>=0;i--){
					for(int j=0;j<2;j++){
						ChuandaVideo[] videos = parent.adapter.videoRows.get(i);
						ChuandaVideo tmpVideo = videos[j];
						if(tmpVideo!=null 
								&& tmpVideo.getFollow()==1){
							targetStatus = 0;
							break;
						}
					}
				}
			}
			
			// The success toast appears only when the status is 0.
			if(targetStatus==0){
				ToastUtil.getInstance(parent.adapter.context).showBottomText("操作成功");
			}
			
			parent.adapter.refreshData();
			// The handler receives what=1000 with the status as obj; 1 means an unfollow left no
			// followed video in the list.
			if(parent.adapter.callbackHandler!=null){
				Message msg = Message.obtain();
				msg.what = 1000;
				msg.obj = targetStatus;
				parent.adapter.callbackHandler.sendMessage(msg);
			}
		}
	}
}
