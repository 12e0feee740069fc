/*
 * Handles a tap on one picker cell. In mode 1 it sends the path to the adapter's handler as what
 * 1000. Otherwise it toggles the lower-cased path in ImageActivity's shared selection, lowering or
 * raising sequence with each removal or addition, and updates the mark and the semi-transparent
 * black overlay. It then sends what 2000 with the path, unless the limit refused the selection.
 */
package com.vallarex.app.community;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.vallarex.app.activity.ImageActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ToastUtil;

class ImageSelectClickListener implements View.OnClickListener {

    final ImageSelectAdapter owner;
    final String path;
    final ImageView selectView;
    final ImageView imageView;

    ImageSelectClickListener(ImageSelectAdapter imageSelectAdapter, String path, ImageView selectView, ImageView imageView) {
        owner = imageSelectAdapter;
        this.path = path;
        this.selectView = selectView;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if(owner.selectMode == 1){
            Message message = new Message();
            message.what = 1000;
            message.obj = path;
            owner.handler.sendMessage(message);
        } else {
            // 已经选择过该图片
            boolean selected = true;
            if (ImageActivity.selectedPaths.contains(path.toLowerCase()))
            {
                ImageActivity.selectedPaths.remove(path.toLowerCase());
                ImageActivity.sequence--;
                selectView.setImageResource(R.drawable.picture_unselected);
                imageView.setColorFilter(null);
            }
            else
            {
                // A maxCount of 0 or less means no limit. With maxCount 9 and nine images chosen,
                // a tenth tap shows the limit toast and changes nothing.
                if(ImageActivity.maxCount>0 && ImageActivity.maxCount == ImageActivity.sequence){
                    ToastUtil.getInstance(owner.activity).show("你最多只能选择" + ImageActivity.maxCount + "张照片");
                    selected = false;
                } else {
                    ImageActivity.selectedPaths.add(path.toLowerCase());
                    ImageActivity.sequence++;
                    selectView.setImageResource(R.drawable.pictures_selected);
                    imageView.setColorFilter(Color.parseColor("#77000000"));
                }
            }

            if(selected){
                Message message = new Message();
                message.what = 2000;
                message.obj = path;
                owner.handler.sendMessage(message);
            }

        }
    }
}
