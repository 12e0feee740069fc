/*
 * Done button click in the pager. With at least one image counted in ImageActivity.sequence, it
 * calls the host's onFinish and then disables the button so repeat taps do nothing.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.activity.ImageActivity;

 class PagerOkClickListener implements View.OnClickListener {
	final ImagePagerFragment fragment;
	PagerOkClickListener(ImagePagerFragment fragment) {
		  this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		if(ImageActivity.sequence > 0) {
	    	fragment.pagerListener.onFinish();
	    	fragment.okButton.setEnabled(false);
		}
    }
}
