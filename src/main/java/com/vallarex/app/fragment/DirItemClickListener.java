/*
 * Passes a tapped folder row to the fragment's DirSelectListener. The row position is used as an
 * index into the fragment's dirs list, so that list must keep the adapter's order.
 */
package com.vallarex.app.fragment;

import android.view.View;
import android.widget.AdapterView;

class DirItemClickListener implements AdapterView.OnItemClickListener{
	final ImageDirFragment fragment;
	DirItemClickListener(ImageDirFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		fragment.dirListener.onFolderSelected(fragment.dirs.get(position));
	}
}
