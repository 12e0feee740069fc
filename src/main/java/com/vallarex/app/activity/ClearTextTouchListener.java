/*
 * Touch listener for the search input that empties the text when a finger lifts over the
 * right-hand compound drawable, which acts as a clear icon.
 */
package com.vallarex.app.activity;

import android.view.MotionEvent;
import android.view.View;

class ClearTextTouchListener implements View.OnTouchListener {
    final SearchActivity activity;

    ClearTextTouchListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger lift counts.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // a tap on the right compound drawable clears the input
        if (this.activity.searchInput.getCompoundDrawables()[2] != null) {
            boolean onClearIcon;
            // The icon spans from width minus total right padding to width minus plain right
            // padding. For width 500, total right padding 80 and right padding 10, x 440 hits it
            // while 410 and 495 do not.
            if (event.getX() <= this.activity.searchInput.getWidth() - this.activity.searchInput.getTotalPaddingRight() || event.getX() >= this.activity.searchInput.getWidth() - this.activity.searchInput.getPaddingRight()) {
                onClearIcon = false;
            } else {
                onClearIcon = true;
            }
            if (onClearIcon) {
                this.activity.searchInput.setText("");
            }
        }
        return false;
    }
}
