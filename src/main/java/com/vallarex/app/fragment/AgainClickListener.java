/*
 * Click handler for the crop screen's again button: it calls the host's onReselect with the
 * fragment's current imageType.
 */
package com.vallarex.app.fragment;

import android.view.View;

class AgainClickListener implements View.OnClickListener {
	final ImageCropFragment fragment;
	AgainClickListener(ImageCropFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.cropListener.onReselect(fragment.imageType);
	}
	
}
