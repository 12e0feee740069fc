/*
 * Reports the outcome of a follow or unfollow request with a toast and, on success, updates the
 * row it came from. Before changing anything, it checks that the user now at the stored position
 * still has the id captured at click time. A list that was reordered or refreshed in the meantime
 * therefore leaves another user's row untouched.
 */
package com.vallarex.app.community;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.ToastUtil;

class FollowResultCallback implements ResultCallback {
    final DoyenFollowClickListener listener;
    final int nextAct;

    FollowResultCallback(DoyenFollowClickListener followClickListener, int nextAct) {
        listener = followClickListener;
        this.nextAct = nextAct;
    }

    @Override
    public void onResult(boolean flag) {
        // A failure only shows the toast. The stored follow flag and the button keep their old
        // state.
        if(!flag){
            ToastUtil.getInstance(listener.context).showBottomText("操作失败");
        } else {
            ToastUtil.getInstance(listener.context).showBottomText("操作成功");
            if(listener.adapter.users.get(listener.position).getUserid() != null && listener.adapter.users.get(listener.position).getUserid().equals(listener.userId)){
                // On success the stored flag takes the requested state and the button image swaps
                // to match it.
                if(nextAct == 1){
                    listener.adapter.users.get(listener.position).setFollow(1);
                    listener.followButton.setBackgroundResource(R.drawable.ico_unfollow);
                } else {
                    listener.adapter.users.get(listener.position).setFollow(0);
                    listener.followButton.setBackgroundResource(R.drawable.ico_follow);
                }
            }
        }
    }
}
