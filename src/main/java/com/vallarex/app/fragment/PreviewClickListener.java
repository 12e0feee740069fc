/*
 * Preview button click for ImageListFragment; it asks the host to preview only while
 * ImageActivity.sequence shows a selection.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.activity.ImageActivity;

class PreviewClickListener implements View.OnClickListener {
	final ImageListFragment fragment;
	PreviewClickListener(ImageListFragment fragment) {
		  this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
        if(ImageActivity.sequence > 0)
        	fragment.imageListener.onPreview();
    }
}
