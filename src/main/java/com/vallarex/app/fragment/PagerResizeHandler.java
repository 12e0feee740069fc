/*
 * Resizes MineFragment's pager to fit its current page when a child page posts a message. For
 * message 1000 or 2000 it measures the pager child at index getCurrentItem with unspecified width
 * and height. It then replaces the pager's layout params with full width and the measured height:
 * 1000 uses that height as is, and 2000 adds 100. Any other code, or a missing child, leaves the
 * pager unchanged.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

class PagerResizeHandler extends Handler {
    final MineFragment fragment;

    PagerResizeHandler(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            // Size-0 UNSPECIFIED specs let the child report its full natural height instead of one
            // bounded by the pager.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            View child = fragment.pager.getChildAt(fragment.pager.getCurrentItem());
            if (child != null) {
                child.measure(widthMeasureSpec, heightMeasureSpec);
                // Fresh params replace the pager's previous ones, so any margins from the old
                // params are not carried over.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.height = child.getMeasuredHeight();
                fragment.pager.setLayoutParams(params);
            }
        } else if (msg.what == 2000) {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            View child = fragment.pager.getChildAt(fragment.pager.getCurrentItem());
            if (child != null) {
                child.measure(widthMeasureSpec, heightMeasureSpec);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // For example, a measured child height of 1200 gives a pager height of 1300.
                params.height = child.getMeasuredHeight() + 100;
                fragment.pager.setLayoutParams(params);
            }
        }
    }
}
