/*
 * Handles the result of a love or unlove request started by LoveClickListener. A failure shows a
 * toast. On success it flips the follow flag and adjusts the fav count of each loaded video whose
 * item id matches. It then refreshes the adapter and, if callbackHandler is set, sends it message
 * 1000 carrying a status.
 */
package com.vallarex.app.community;

import android.os.Message;

import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.service.store.model.ChuandaVideo;

class LoveCallback implements ResultCallback {
    
	final LoveClickListener listener ;
	final int targetFollow;
	
	LoveCallback(LoveClickListener listener , int targetFollow){
		this.listener = listener;
		this.targetFollow = targetFollow;
	}
	
	@Override
	public void onResult(boolean result) {
		if (!result) {
			ToastUtil.getInstance(listener.adapter.context).showBottomText("操作失败");
		} else {
			// Each matching entry is updated, so an item listed twice changes in both places. Each
			// row array must have at least two slots.
			for(int i=listener.adapter.videoRows.size()-1;i>=0;i--){
				for(int j=0;j<2;j++){
					ChuandaVideo[] videos = listener.adapter.videoRows.get(i);
					ChuandaVideo video = videos[j];
					if(video!=null 
							&& video.getItemId()!=null 
							&& video.getItemId().equals(listener.itemId)){
						// Follow 0 becomes 1 and fav goes up by 1, with null counted as 0. Any
						// other follow value becomes 0 and fav drops by 1, floored at 0, so a null
						// or 0 fav ends at 0.
						if(video.getFollow()==0){
							video.setFollow(1);
							if(video.getFav()==null){
								video.setFav(1);
							}else{
								video.setFav(video.getFav()+1);
							}
						}else{
							video.setFollow(0);
							if(video.getFav()==null){
								video.setFav(0);
							}else{
								int newFav = video.getFav()-1;
								if(newFav<0){
									newFav = 0;
								}
								video.setFav(newFav);
							}
						}
					}
				}
			}
			//操作成功时，是否提醒功能
			int targetStatus = 0;
			// Status 0 means the success toast is shown. Loving (targetFollow 1) always gives 0.
			// Unloving gives 1 unless some loaded video is still followed. The break leaves only
			// the inner loop.
			if(targetFollow==1){
				targetStatus=0;
			}else{
				targetStatus = 1;
				for(int i=listener.adapter.videoRows.size()-1;i>=0;i--){
					for(int j=0;j<2;j++){
						ChuandaVideo[] videos = listener.adapter.videoRows.get(i);
						ChuandaVideo video = videos[j];
						if(video!=null 
								&& video.getFollow()==1){
							targetStatus = 0;
							break;
						}
					}
				}
			}
			
			if(targetStatus==0){
				ToastUtil.getInstance(listener.adapter.context).showBottomText("操作成功");
			}
			
			listener.adapter.refreshData();
			if(listener.adapter.callbackHandler!=null){
				Message msg = Message.obtain();
				msg.what = 1000;
				msg.obj = targetStatus;
				listener.adapter.callbackHandler.sendMessage(msg);
			}
		}
	}
}
