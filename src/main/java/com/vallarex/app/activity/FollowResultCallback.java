package com.vallarex.app.activity;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.ToastUtil;

/**
 * Sets the follow flag and icon to the requested status only on success, so a failed call leaves
 * the UI matching the old state.
 */
class FollowResultCallback implements ResultCallback {
    final FollowClickListener parent;
    final int status;

    FollowResultCallback(FollowClickListener followClickListener, int status) {
        this.parent = followClickListener;
        this.status = status;
    }
    @Override
    public void onResult(boolean success) {
        if (!success) {
            ToastUtil.getInstance(this.parent.activity).showBottomText("操作失败");
            return;
        }
        ToastUtil.getInstance(this.parent.activity).showBottomText("操作成功");
        // The requested state picks the icon: after following (1) the icon is ico_unfollow, after
        // unfollowing (0) it is ico_follow.
        if (this.status == 1) {
            this.parent.doyenInfo.setFollow(1);
            this.parent.followImage.setBackgroundResource(R.drawable.ico_unfollow);
        } else {
            this.parent.doyenInfo.setFollow(0);
            this.parent.followImage.setBackgroundResource(R.drawable.ico_follow);
        }
    }
}
