/*
 * Builds a horizontal tag out of a round point and a rounded dark label. The constructor places
 * them in the order given by the subclass's pointFirst(). Later, setData fills the label and pads
 * the whole tag from the TagInfo offsets. A tap anywhere on the tag passes that TagInfo to the
 * listener set with setTagViewListener.
 */
package com.vallarex.app.ui.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A product tag drawn over the player: a round point and a label with the product title. The
 * subclasses put the point on the side the tag points to.
 */
public abstract class TagView extends LinearLayout implements View.OnClickListener {
	/**
	 * Both children are created once in the constructor and never replaced, so subclasses can
	 * style them directly.
	 */
	protected final View pointView;
	protected final TextView titleView;
	/**
	 * Stays null until setData is called, and onClick reports whatever it holds at that time.
	 */
	private TagInfo tagInfo;
	/**
	 * While this is null, taps are ignored.
	 */
	private OnTagClickListener tagListener;

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		pointView = new View(context);
		GradientDrawable point = new GradientDrawable();
		point.setShape(GradientDrawable.OVAL);
		point.setColor(Color.WHITE);
		point.setStroke((int) (2 * density), Color.rgb(0xE8, 0x3E, 0x5A));
		pointView.setBackgroundDrawable(point);
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(12);
		titleView.setSingleLine(true);
		int pad = (int) (6 * density);
		titleView.setPadding(pad, pad / 2, pad, pad / 2);
		GradientDrawable label = new GradientDrawable();
		label.setColor(Color.argb(0xB0, 0, 0, 0));
		label.setCornerRadius(10 * density);
		titleView.setBackgroundDrawable(label);
		// The point is 10 dp square and the gap beside it is pad / 2. At density 2 that gives a 20
		// px point, pad 12 and a 6 px gap.
		int size = (int) (10 * density);
		LinearLayout.LayoutParams pointLp = new LinearLayout.LayoutParams(size, size);
		LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// pointFirst() runs inside this constructor, before any subclass field is set, so an
		// override must return a constant, as both subclasses do.
		if (pointFirst()) {
			pointLp.rightMargin = pad / 2;
			addView(pointView, pointLp);
			addView(titleView, titleLp);
		} else {
			pointLp.leftMargin = pad / 2;
			addView(titleView, titleLp);
			addView(pointView, pointLp);
		}
		setOnClickListener(this);
	}

	/**
	 * True when the point is left of the label.
	 */
	protected abstract boolean pointFirst();

	public void setData(TagInfo tagInfo) {
		this.tagInfo = tagInfo;
		titleView.setText(tagInfo.title);
		// The same offset applies on both sides, so the tag grows by twice each offset. For
		// example, offsetX 5 adds 10 px of width.
		setPadding(tagInfo.offsetX, tagInfo.offsetY, tagInfo.offsetX, tagInfo.offsetY);
	}

	public void setTagViewListener(OnTagClickListener listener) {
		this.tagListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (tagListener != null) {
			tagListener.onTagClick(this, tagInfo);
		}
	}
}
