/*
 * Builds its views in code and keeps one LoadMoreState that decides both the spinner's visibility
 * and the hint text. setNormalText stores the normal-state hint and shows it at once only while
 * the footer is in that state. setBottomMargin and getBottomMargin write and read the bottom
 * margin of contentLayout's layout params. hide collapses contentLayout to zero height and show
 * gives it back its wrap-content height.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The load-more footer of CustomListView: a hint text, a spinner while loading, and a bottom
 * margin that grows while the user pulls up.
 */
public class CustomListViewFooter extends LinearLayout {
	/**
	 * Its params are LinearLayout.LayoutParams because it is added to this LinearLayout in the
	 * constructor; the margin, hide and show methods cast to that type.
	 */
	RelativeLayout contentLayout;
	private TextView hintView;
	private ProgressBar progressBar;
	private String normalText = "查看更多";
	private LoadMoreState state = LoadMoreState.STATE_NORMAL;

	public CustomListViewFooter(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		contentLayout = new RelativeLayout(context);
		// Sizes are given in dp and converted to pixels. For example, at density 2 the padding is
		// 20 px, the spinner is 40 px square and the hint's left padding is 10 px.
		int pad = (int) (10 * density);
		contentLayout.setPadding(pad, pad, pad, pad);
		LinearLayout inner = new LinearLayout(context);
		inner.setGravity(Gravity.CENTER_VERTICAL);
		progressBar = new ProgressBar(context);
		int size = (int) (20 * density);
		inner.addView(progressBar, new LinearLayout.LayoutParams(size, size));
		hintView = new TextView(context);
		hintView.setTextColor(0xFF666666);
		hintView.setPadding(pad / 2, 0, 0, 0);
		inner.addView(hintView);
		RelativeLayout.LayoutParams innerLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		innerLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentLayout.addView(inner, innerLp);
		addView(contentLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The hint view starts empty, so this call sets the first text and hides the spinner.
		setState(LoadMoreState.STATE_NORMAL);
	}

	public void setState(LoadMoreState state) {
		this.state = state;
		// The spinner shows only in STATE_LOADING; in the other two states it is GONE and takes no
		// space.
		progressBar.setVisibility(state == LoadMoreState.STATE_LOADING ? View.VISIBLE : View.GONE);
		if (state == LoadMoreState.STATE_READY) {
			hintView.setText("松开载入更多");
		} else if (state == LoadMoreState.STATE_LOADING) {
			hintView.setText("正在加载...");
		} else {
			hintView.setText(normalText);
		}
	}

	/**
	 * Sets the hint shown in the normal state.
	 */
	public void setNormalText(String text) {
		normalText = text;
		// In other states only the stored text changes; it appears the next time
		// setState(STATE_NORMAL) runs.
		if (state == LoadMoreState.STATE_NORMAL) {
			hintView.setText(text);
		}
	}

	/**
	 * Negative margins are ignored.
	 */
	public void setBottomMargin(int height) {
		if (height < 0) {
			return;
		}
		// setLayoutParams is called again after the edit so that the new margin triggers a layout
		// pass.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
		lp.bottomMargin = height;
		contentLayout.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		return ((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin;
	}

	public void hide() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
		// Setting the height to 0 and the visibility to GONE both remove the space; show undoes
		// both.
		lp.height = 0;
		contentLayout.setLayoutParams(lp);
		contentLayout.setVisibility(View.GONE);
	}

	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentLayout.setLayoutParams(lp);
		contentLayout.setVisibility(View.VISIBLE);
	}

	public static enum LoadMoreState {
		STATE_NORMAL,
		STATE_READY,
		STATE_LOADING
	}
}
