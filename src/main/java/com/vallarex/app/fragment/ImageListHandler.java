/*
 * Routes grid adapter messages to ImageListFragment. Message 1000 passes the path in obj, with the
 * fragment's imageType, to the host's onImageSelected. Message 2000 refreshes the selected count
 * and the done button from ImageActivity.sequence. Other codes are ignored.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.vallarex.app.activity.ImageActivity;

class ImageListHandler extends Handler {
    final ImageListFragment fragment;
    ImageListHandler(ImageListFragment fragment) {
  	  this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message message) {
    	if(message.what == 1000) { //点击事件
    		String path = (String)message.obj;
    		fragment.imageListener.onImageSelected(path, fragment.imageType);
    	} else if(message.what == 2000){ //选择事件
    		fragment.selectedCountView.setText(""+ImageActivity.sequence);
    		if(ImageActivity.sequence > 0){
    			fragment.okButton.setText("完成"+" ("+ImageActivity.sequence+")");
    		} else {
    			fragment.okButton.setText("完成");
    		}
    		fragment.okButton.setEnabled(ImageActivity.sequence>0);
    	}
    }
}
