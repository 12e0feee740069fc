/*
 * Ok button click on the crop screen: clips the crop view's image and passes the bitmap to the
 * host's onCropped.
 */
package com.vallarex.app.fragment;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	final ImageCropFragment fragment;
	OkClickListener(ImageCropFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.cropListener.onCropped(fragment.cropView.clip());
	}
	
}
