/*
 * Completes a follow or unfollow request started from a FollowClickListener. It shows a failure or
 * success toast and, on success, stores the requested status on that listener's doyen and swaps
 * its follow button image.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.ToastUtil;

/**
 * Follow/unfollow callback.
 */
class FollowResultListener implements ResultCallback {
    final FollowClickListener clickListener;
    /**
     * The status the request asked for; any value other than 1 takes the else branch and stores 0.
     */
    final int status;

    FollowResultListener(FollowClickListener clickListener, int status) {
        this.clickListener = clickListener;
        this.status = status;
    }

    @Override public void onResult(boolean result) {
        // On failure the doyen and the button keep their previous state.
        if (!result) {
            ToastUtil.getInstance(clickListener.fragment.activity).showBottomText("操作失败");
            return;
        }
        ToastUtil.getInstance(clickListener.fragment.activity).showBottomText("操作成功");
        // A requested status of 1 sets 1 with follow_del shown; 0 sets 0 with follow_add shown.
        if (status == 1) {
            clickListener.doyen.setFollow(1);
            clickListener.followButton.setBackgroundResource(R.drawable.follow_del);
        } else {
            clickListener.doyen.setFollow(0);
            clickListener.followButton.setBackgroundResource(R.drawable.follow_add);
        }
    }
}
