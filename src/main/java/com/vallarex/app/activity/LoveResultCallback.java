/*
 * Callback that applies a like toggle after the server answers: a failure only shows a toast,
 * while a success flips loveStatus and swaps the like image.
 */
package com.vallarex.app.activity;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.ToastUtil;

class LoveResultCallback implements ResultCallback {
    final LoveClickListener parent;

    LoveResultCallback(LoveClickListener loveClickListener) {
        this.parent = loveClickListener;
    }
    @Override
    public void onResult(boolean success) {
        if (!success) {
            ToastUtil.getInstance(this.parent.activity).showBottomText("操作失败");
            return;
        }
        ToastUtil.getInstance(this.parent.activity).showBottomText("操作成功");
        // Flips the current loveStatus instead of storing a requested value: 0 becomes 1 with
        // video_love, and any other value becomes 0 with video_unlove.
        if (this.parent.activity.loveStatus == 0) {
            this.parent.activity.loveStatus = 1;
            this.parent.activity.loveImage.setBackgroundResource(R.drawable.video_love);
        } else {
            this.parent.activity.loveStatus = 0;
            this.parent.activity.loveImage.setBackgroundResource(R.drawable.video_unlove);
        }
    }
}
