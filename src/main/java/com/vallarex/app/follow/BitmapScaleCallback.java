/*
 * Receives a bitmap from the KJBitmap loader, scales it to the stored width and height with
 * BitmapHelper, and posts it to the stored Handler as a Message whose obj is a map.
 */
package com.vallarex.app.follow;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.bitmap.LoadBitmapCallback;
import org.kymjs.aframe.bitmap.utils.BitmapHelper;

/**
 * 用于缩放图片后的动作处理
 *
 */
final class BitmapScaleCallback implements LoadBitmapCallback {
	final int width;
	final int height;
	final String imageUrl;
	final int messageWhat;
	final Handler handler;

	BitmapScaleCallback(int width, int height,String imageUrl,int messageWhat,Handler	handler) {
		this.width = width;
		this.height = height;
		this.imageUrl = imageUrl;
		this.messageWhat = messageWhat;
		this.handler = handler;
	}

	@Override
	public void doSomething(Bitmap bitmap) {
		Bitmap scaledBitmap = BitmapHelper.scaleWithWH(bitmap,
				this.width, this.height);
		//通知数据设置
        Message message = Message.obtain();
		// The map pairs the scaled bitmap with its source URL under the keys imageUrl and bitmap,
		// so one handler can match replies from several requests that share the same what.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("imageUrl",this.imageUrl);
		map.put("bitmap",scaledBitmap);
		message.obj = map;
        message.what = this.messageWhat;
		this.handler.sendMessage(message);
	}
}
