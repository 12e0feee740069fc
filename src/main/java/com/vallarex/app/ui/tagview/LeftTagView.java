package com.vallarex.app.ui.tagview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tag pointing left: its point is at the left end, the title to its right.
 */
public class LeftTagView extends TagView {

	public LeftTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean pointFirst() {
		return true;
	}
}
