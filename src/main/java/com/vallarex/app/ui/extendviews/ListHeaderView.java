/*
 * Base list header: a LinearLayout whose contentLayout subclasses fill, with its visible height
 * read from that child and written to its layout params.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ListHeaderView extends LinearLayout {
	RelativeLayout contentLayout;

	public ListHeaderView(Context context) {
		super(context);

	}

	public int getVisiableHeight() {
		return this.contentLayout.getHeight();
	}

	public void setVisiableHeight(int height) {
		// Negative heights are clamped to 0, so -20 collapses the content instead of being passed
		// on.
		if (height < 0) {
			height = 0;
		}
		android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) contentLayout
				.getLayoutParams();
		lp.height = height;
		contentLayout.setLayoutParams(lp);
	}


}
