package com.vallarex.app.ui.tagview;

import android.view.View;

/**
 * Told when a TagView is tapped.
 */
public interface OnTagClickListener {
	void onTagClick(View view, TagInfo tagInfo);
}
