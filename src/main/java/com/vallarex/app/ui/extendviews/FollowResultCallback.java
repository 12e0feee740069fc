/*
 * Applies the result of a follow or unfollow request to DarenHeaderView: a bottom toast reports
 * failure or success, and on success the stored follow flag, button background and label are set
 * to the requested state.
 */
package com.vallarex.app.ui.extendviews;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.ToastUtil;

class FollowResultCallback implements ResultCallback {
    final FollowClickListener followListener;
    /**
     * The requested state, 1 for follow and 0 for unfollow, as chosen by FollowClickListener.
     */
    final int follow;

    FollowResultCallback(FollowClickListener followListener, int follow) {
        this.followListener = followListener;
        this.follow = follow;
    }

    @Override
    public void onResult(boolean success) {
        // On failure only the toast appears, so the header keeps showing its previous state.
        if(!success) {
            ToastUtil.getInstance(this.followListener.header.context).showBottomText("操作失败");
        } else {
            ToastUtil.getInstance(this.followListener.header.context).showBottomText("操作成功");
            // On success, the local state takes the requested target, so a second reply to the
            // same request leaves it as it is.
            if(this.follow == 1) {
                this.followListener.header.doyenInfo.setFollow(1);
                this.followListener.header.followImage.setBackgroundResource(R.drawable.follow_unbutton);
                this.followListener.header.followTitle.setText("取消关注");
            } else {
                this.followListener.header.doyenInfo.setFollow(0);
                this.followListener.header.followImage.setBackgroundResource(R.drawable.follow_button);
                this.followListener.header.followTitle.setText("马上关注");
            }
        }

    }
}
