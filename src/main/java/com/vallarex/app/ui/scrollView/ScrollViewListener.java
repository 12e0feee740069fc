package com.vallarex.app.ui.scrollView;

/**
 * Told about every scroll of a CustomScrollView.
 */
public interface ScrollViewListener {
	void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
}
