package com.vallarex.app.ui.tagview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tag pointing right: its point is at the right end, the title to its left.
 */
public class RightTagView extends TagView {

	public RightTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean pointFirst() {
		return false;
	}
}
