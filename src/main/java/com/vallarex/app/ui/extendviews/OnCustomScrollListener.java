package com.vallarex.app.ui.extendviews;

import android.view.View;
import android.widget.AbsListView;

/**
 * A scroll listener that CustomListView also tells about each step of its footer scroll-back.
 */
public interface OnCustomScrollListener extends AbsListView.OnScrollListener {
	void onCustomScroll(View v);
}
