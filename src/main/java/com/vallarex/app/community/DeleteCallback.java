/*
 * Finishes a delete request started from a row's delete button. On success the chosen video leaves
 * the list, the adapter redraws and the owning handler gets code 2000; on failure only a toast is
 * shown.
 */
package com.vallarex.app.community;

import android.os.Message;

import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.service.store.model.ChuandaVideo;

class DeleteCallback implements ResultCallback {
    final DeleteClickListener deleteClickListener;
    final ChuandaVideo video;

    DeleteCallback(DeleteClickListener listener) {
        deleteClickListener = listener;
        // The video is read by position when the confirming tap builds this callback, not later
        // when the result arrives.
        video = listener.adapter.videos.get(listener.position);
    }

    @Override
    public void onResult(boolean flag) {
        if (!flag) {
            ToastUtil.getInstance(deleteClickListener.adapter.context).showBottomText("操作失败");
        } else {
            // Removes the video that was tapped, wherever the list now holds it.
            deleteClickListener.adapter.videos.remove(video);
            deleteClickListener.adapter.refresh();
            if(deleteClickListener.adapter.handler != null){
                Message message = Message.obtain();
                message.what = 2000;
                deleteClickListener.adapter.handler.sendMessage(message);
            }
            // The success toast is skipped when the list is now empty.
            if(deleteClickListener.adapter.videos.size() > 0) {
                ToastUtil.getInstance(deleteClickListener.adapter.context).showBottomText("操作成功");
            }
        }
    }
}
