package com.vallarex.app.community;

import android.os.Message;

import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.ToastUtil;

class DeleteCallback implements ResultCallback {
    final DeleteClickListener deleteClickListener;

    DeleteCallback(DeleteClickListener deleteClickListener1) {
        deleteClickListener = deleteClickListener1;
    }

    @Override
    public void onResult(boolean flag) {
        if (!flag) {
            ToastUtil.getInstance(deleteClickListener.adapter.context).showBottomText("操作失败");
        } else {
            // Removes by the index captured when the row was bound, so the list must not have
            // changed since.
            deleteClickListener.adapter.videos.remove(deleteClickListener.position);
            deleteClickListener.adapter.refresh();
            if(deleteClickListener.adapter.handler != null){
                Message message = Message.obtain();
                // The host gets code 2000. The success toast is skipped when the list becomes
                // empty.
                message.what = 2000;
                deleteClickListener.adapter.handler.sendMessage(message);
            }
            if(deleteClickListener.adapter.videos.size() > 0) {
                ToastUtil.getInstance(deleteClickListener.adapter.context).showBottomText("操作成功");
            }
        }
    }
}
