package com.vallarex.app.fragment;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.ToastUtil;

/**
 * Follow/unfollow callback.
 */
class FollowResultListener implements ResultCallback {
    /**
     * Kept so the result can update this row's doyen and follow button.
     */
    final FollowClickListener holder;

    FollowResultListener(FollowClickListener holder) {
        this.holder = holder;
    }

    /**
     * The doyen's follow flag and the button change only on success. On failure both stay as they
     * were.
     */
    @Override public void onResult(boolean result) {
        if (!result) {
            ToastUtil.getInstance(holder.fragment.activity).showBottomText("操作失败");
            return;
        }
        ToastUtil.getInstance(holder.fragment.activity).showBottomText("操作成功");
        // A follow value of 0 becomes 1 with follow_del shown. Any other value becomes 0 with
        // follow_add shown.
        if (holder.doyen.getFollow() == 0) {
            holder.doyen.setFollow(1);
            holder.followButton.setBackgroundResource(R.drawable.follow_del);
        } else {
            holder.doyen.setFollow(0);
            holder.followButton.setBackgroundResource(R.drawable.follow_add);
        }
    }
}
