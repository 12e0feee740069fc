/*
 * Builds a RelativeLayout with a centred grey hint and adds it as the header's only child.
 * contentLayout is inherited and is assigned here before it is added. The handler is stored for
 * other code to use.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The plain list header CustomListView shows while pull-to-refresh is enabled. The handler is the
 * list's RefreshHandler.
 */
public class PullRefreshHeaderView extends ListHeaderView {
	Handler handler;

	public PullRefreshHeaderView(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		contentLayout = new RelativeLayout(context);
		TextView hint = new TextView(context);
		hint.setText("下拉刷新");
		hint.setTextColor(0xFF666666);
		RelativeLayout.LayoutParams hintLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		hintLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentLayout.addView(hint, hintLp);
		addView(contentLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// With bottom gravity, the content sits at the header's lower edge whenever the header is
		// taller than its content.
		setGravity(Gravity.BOTTOM);
	}
}
