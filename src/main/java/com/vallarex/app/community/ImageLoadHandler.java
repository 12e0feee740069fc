/*
 * Reacts only to messages whose what is 200; any other code is ignored. The payload is a HashMap
 * with "imageUrl" and "bitmap" keys. When no view in the adapter's list carries that URL as its
 * tag, nothing is drawn, for example after the row was recycled to another picture. A null bitmap
 * is also ignored.
 */
package com.vallarex.app.community;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Applies bitmaps loaded by UrlImageLoader to the list view whose tag equals the image URL.
 */
class ImageLoadHandler extends Handler {
    
	final VideoAdapter adapter;
	
	ImageLoadHandler(VideoAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			Bitmap bitmap = null;
			String imageUrl = null;
			HashMap obj = (HashMap) msg.obj;
			imageUrl = (String) obj.get("imageUrl");
			bitmap = (Bitmap) obj.get("bitmap");
			// findViewWithTag compares tags with equals and returns the first matching view, or
			// null when there is none.
			ImageView imageView = (ImageView) adapter.listView.findViewWithTag(imageUrl);
			if (imageView != null && bitmap != null && imageView != null) {
				if (imageView instanceof ImageView) {
					imageView.setImageBitmap(bitmap);
				} else {
					imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
			}
			break;
		}
	}
}
