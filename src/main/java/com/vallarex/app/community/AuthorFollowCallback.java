/*
 * Applies the outcome of a follow or unfollow request to every listed video by the same author,
 * then redraws the list and notifies the owning handler. A failed result only shows a toast. On
 * success each matching row is marked followed, marked unfollowed, or, when unfollowing on "2.2"
 * pages, removed from the list.
 */
package com.vallarex.app.community;

import android.os.Message;

import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.ToastUtil;

class AuthorFollowCallback implements ResultCallback {
    final AuthorFollowClickListener listener;
    /**
     * 1 means the request was a follow; any other value is handled as an unfollow.
     */
    final int follow;

    AuthorFollowCallback(AuthorFollowClickListener followClickListener, int follow) {
        listener = followClickListener;
        this.follow = follow;
    }

    @Override
    public void onResult(boolean ok) {
        if (!ok) {
            ToastUtil.getInstance(listener.adapter.context).showBottomText("操作失败");
        } else {
            // Walks from the end so that removing an entry does not shift the indexes still to be
            // visited.
            for (int i = listener.adapter.videos.size()-1; i >= 0; i--) {
                if (listener.adapter.videos.get(i).getUserid() != null && listener.adapter.videos.get(i).getUserid().equals(listener.userId)) {
                    if (follow == 1) {
                        listener.adapter.videos.get(i).setFollow(1);
                    } else if ("2.2".equals(listener.adapter.pageType)) {
                        listener.adapter.videos.remove(i);
                    }else {
                        listener.adapter.videos.get(i).setFollow(0);
                    }
                }
            }
            // The success toast is skipped once the list is empty, for example after the last
            // video was removed on a "2.2" page.
            if(listener.adapter.videos.size() > 0) {
                ToastUtil.getInstance(listener.adapter.context).showBottomText("操作成功");
            }
            listener.adapter.refresh();
            // handler is optional; only a non-null one gets message code 1000, after the list has
            // been refreshed.
            if(listener.adapter.handler != null){
                Message message = Message.obtain();
                message.what = 1000;
                listener.adapter.handler.sendMessage(message);
            }
        }
    }

}
