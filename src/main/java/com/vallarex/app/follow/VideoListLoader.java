package com.vallarex.app.follow;

import android.app.Activity;

import com.vallarex.service.api.RequestSigner;
import com.vallarex.app.ui.extendviews.CustomListView;

import java.util.HashMap;

import org.kymjs.aframe.http.KJHttp;

/**
 * 视频列表加载器
 */
public class VideoListLoader {
	/**
	 * The private constructor forces use of getInstance.
	 */
	private VideoListLoader(){

	}
	private static VideoListLoader instance;

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized VideoListLoader getInstance(){
		if(instance==null){
			instance = new VideoListLoader();
		}
		return instance;
	}

	/**
	 * 加载视频
	 * @param activity
	 * @param secret
	 * @param params
	 * @param listView
	 * @param callback
	 */
	public void loadVideos(Activity activity, String secret, HashMap<String, String> params, CustomListView listView, VideoListCallback callback){
		// Each request uses a new KJHttp; the params are signed with the caller's secret and flag
		// "1", and the reply goes to VideoListReplyCallback.
		KJHttp kjhttp = new KJHttp();
		kjhttp.urlPost("https://api.videoapp.example/vk_app_api/videoURI",
				RequestSigner.sign(params, secret, "1"), new VideoListReplyCallback(this,activity,listView,callback));
	}

	/**
	 * 通过用户接口加载视频
	 * @param activity
	 * @param secret
	 * @param params
	 * @param listView
	 * @param callback
	 */
	public void loadUsers(Activity activity,String secret,HashMap<String,String> params,CustomListView listView,VideoListCallback callback){
		// Same signing as loadVideos, but a different endpoint, and the reply goes to
		// UserListCallback.
		KJHttp kjhttp = new KJHttp();
		kjhttp.urlPost("https://api.videoapp.example/vk_app_api/userURI",
				RequestSigner.sign(params, secret, "1"), new UserListCallback(this,activity,listView,callback));
	}
}
