/*
 * Touch handler on the popup content that dismisses the popup when a release lands above the
 * pop_layout box; it returns true for every event.
 */
package com.vallarex.app.ui.popup;

import android.view.MotionEvent;
import android.view.View;

import com.vallarex.app.chuanda.R;

class OutsideTouchListener implements View.OnTouchListener {
    final DeleteConfirmPopup popup;

    OutsideTouchListener(DeleteConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int boxTop = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // With the box top at 300, a release at y 120 dismisses, while one at 450 inside the
            // box does not.
            if (y < boxTop) {
                popup.dismiss();
            }
        }
        return true;
    }
}
