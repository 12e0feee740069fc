package com.vallarex.app.ui.extendviews;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.ToastUtil;

class FollowResultCallback implements ResultCallback {
    final FollowClickListener followListener;

    FollowResultCallback(FollowClickListener followListener) {
        this.followListener = followListener;
    }

    @Override
    public void onResult(boolean success) {
        // On failure, only a toast is shown; the stored follow state and the button stay as they
        // were.
        if(!success) {
            ToastUtil.getInstance(this.followListener.header.context).showBottomText("操作失败");
        } else {
            ToastUtil.getInstance(this.followListener.header.context).showBottomText("操作成功");
            // On success, the local state flips from its current value rather than taking the
            // requested target: 0 becomes 1, and any other value becomes 0.
            if(this.followListener.header.doyenInfo.getFollow() == 0) {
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
