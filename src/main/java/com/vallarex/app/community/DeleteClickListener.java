/*
 * Handles a row's delete button in two taps when the user is logged in. The first tap opens a
 * bottom confirm popup that is given this listener. A tap that arrives while that popup is showing
 * dismisses it and sends the delete request with a DeleteCallback.
 */
package com.vallarex.app.community;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.TaokeHelper;
import com.vallarex.app.ui.popup.DeleteConfirmPopup;

class DeleteClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;
    /**
     * Kept between taps so the second click can tell that the confirmation is on screen.
     */
    DeleteConfirmPopup popup;

    DeleteClickListener(VideoListAdapter videoListAdapter, int position) {
        adapter = videoListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // 删除点击
        if (TaokeHelper.ensureLogin(adapter.context)) {
            // The row's button asks first; the popup's delete button comes back here.
            if (popup == null || !popup.isShowing()) {
                Activity activity = (Activity) adapter.context;
                popup = new DeleteConfirmPopup(activity, this, null);
                popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                return;
            }
            popup.dismiss();
            // Reads the item id by the position stored at bind time; the callback captures the
            // video from that same position.
            SocialHelper.setLoveVideo(adapter.db, (Activity) adapter.context, 0, adapter.videos.get(position).getItemId(), 1, new DeleteCallback(this));
        }
    }
}
