/*
 * Handler for ImagePagerFragment: message 1000, the click event, flips bottomVisible and shows or
 * hides the bottom bar to match. Other messages are ignored.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PagerHandler extends Handler {
    final ImagePagerFragment fragment;
    PagerHandler(ImagePagerFragment fragment) {
  	  this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message message) {
    	if(message.what == 1000) { //点击事件
    		fragment.bottomVisible = !fragment.bottomVisible;
    		fragment.bottomLayout.setVisibility(fragment.bottomVisible?View.VISIBLE:View.GONE);
    	} 
    }
}
