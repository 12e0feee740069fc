/*
 * Done button click for ImageListFragment. When ImageActivity.sequence shows at least one
 * selection, it calls the host's onFinish and then disables the button so a second tap does
 * nothing.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.activity.ImageActivity;

 class FinishClickListener implements View.OnClickListener {
	final ImageListFragment fragment;
	FinishClickListener(ImageListFragment fragment) {
		  this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		if(ImageActivity.sequence > 0) {
	    	fragment.imageListener.onFinish();
	    	fragment.okButton.setEnabled(false);
		}
    }
}
