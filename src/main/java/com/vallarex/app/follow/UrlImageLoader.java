/*
 * Routes all image loading through one static KJBitmap. The show methods hand a view and URL to
 * display at a fixed or given size; the load methods fetch a bitmap and, through
 * BitmapScaleCallback, post it scaled to the requested size to the caller's Handler with what 200.
 * Several methods call configDefaultShape on the shared loader, so its setting is whatever the
 * last such call left.
 */
package com.vallarex.app.follow;

import android.os.Handler;
import android.view.View;

import com.vallarex.app.framework.util.ScreenUtil;

import org.kymjs.aframe.bitmap.KJBitmap;

/**
 * 图片加载器
 */
public class UrlImageLoader {
	private static KJBitmap bitmapLoader = KJBitmap.create();

	public static void showImage(View imageView,String imageUrl){
		bitmapLoader.configDefaultShape(300,200);
		bitmapLoader.display(imageView,imageUrl,300,300);
	}
	/**
	 * 显示图片并设置显示大小
	 * @param imageView
	 * @param imageUrl
	 * @param width
	 * @param height
	 */
	public static void showImageSized(View imageView,String imageUrl,int width,int height){
		bitmapLoader.display(imageView,imageUrl,width,height);
	}
	/**
	 * 按指定尺寸加载图片
	 * @param imageUrl
	 * @param handler
	 */
    private static void loadBitmap(String imageUrl,int width,int height,Handler	handler,int messageWhat){
		bitmapLoader.loadBmpWithWH(imageUrl,width,height,new BitmapScaleCallback(width,height,imageUrl,messageWhat,handler));
	}

	/**
	 * 按屏幕尺寸加载图片
	 * @param imageUrl
	 * @param handler
	 */
	public static void loadScreenBitmap(String imageUrl,Handler handler){
		bitmapLoader.configDefaultShape(720,300);
		// Example: a display size of 100 gives width (int)(100*2.43) = 243 and height 100; the
		// cast truncates any fraction.
		int width = (int)(ScreenUtil.getDisplaySize()*2.43);
		int height = ScreenUtil.getDisplaySize();
		loadBitmap(imageUrl,width,height,handler,200);
	}
	public static void loadBitmapSized(String imageUrl,Handler	handler,int width,int height){
		bitmapLoader.configDefaultShape(300,200);
		loadBitmap(imageUrl,width,height,handler,200);
	}

	/**
	 * 显示缩略图
	 * @param imageView
	 * @param imageUrl
	 */
	public static void showThumbnail(View imageView,String imageUrl){
		bitmapLoader.configDefaultShape(300,200);
		bitmapLoader.display(imageView,imageUrl,200,200);
	}


   /**
    * Like loadBitmapSized but leaves the shared default shape as it was.
    */
   public static void loadBitmapWithSize(String imageUrl,Handler handler,int width,int height){
	   loadBitmap(imageUrl,width,height,handler,200);
   }
}
