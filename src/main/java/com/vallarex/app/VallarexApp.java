/*
 * Keeps app-wide static state that the rest of the code reads. onCreate stores the application
 * context and this instance, and reads the APPID and UMENG_CHANNEL metadata. It then opens the
 * KJDB database whose file depends on the app id, and creates the shared UserDao. The static
 * getters return null until onCreate has run, and getCurrentUser needs userDao to be set.
 */
package com.vallarex.app;

import android.app.Application;
import android.content.Context;

import com.vallarex.app.framework.util.DeviceUtil;
import com.vallarex.app.framework.util.UrlUtil;
import com.vallarex.service.store.dao.UserDao;
import com.vallarex.service.store.db.User;

import org.kymjs.aframe.database.KJDB;

/**
 * Application class,同时也是初始化类
 */
public class VallarexApp extends Application {
    
	public static String emptyText = "";
    
    /** Context **/
    public static Context appContext;
    
    /** app id **/
    public static String appId;
    
    public static long startTime = 0;
    
    public static Integer umengChannel;
    
    public static VallarexApp getInstance() {
    	return instance;
    }
 
    

	private static VallarexApp instance;

 
	/**
	 * The extension depends on the duration that UrlUtil.parseDuration reads from the URL. A value
	 * above 3600 gives "m3u8", while exactly 3600 or less gives "mp4".
	 */
	public static String getVideoExtension(String url){
		if(UrlUtil.parseDuration(url)>3600){
			return "m3u8";
		}else{
			return "mp4";
		}
	}
	
	
    public static UserDao userDao;
    
	/**
	 * Get Context
	 * 
	 * @return Context 当前系统内容
	 */
	public static Context getAppContext() {
		return appContext;
	}
	
	/**
	 * Get current user
	 * 
	 * @return User 当前登陆用户信息
	 */
	public static User getCurrentUser() {
		return userDao.findUser();
	}
    
 

	@Override
    public void onCreate() {
        appContext = getApplicationContext();
        super.onCreate();
        instance = this;
        /** 配置app id,开启不同app资源的加载**/
        appId = DeviceUtil.getMetaData("APPID").toString();
        // Only app id 99 passes schema version 2 and a DatabaseUpdateHandler. The other listed ids
        // open their own file with defaults, and an unlisted id opens no database in this method.
        if("99".equals(appId)){
        	//指定版本号
        	KJDB.create(appContext, "KJLibrary.db",false,2,new DatabaseUpdateHandler(this));
        }else if("113".equals(appId)){
        	KJDB.create(appContext, "vallarex.gaoxiao.db");
        }else if("101".equals(appId)){
        	KJDB.create(appContext, "vallarex.erge.db");
        }else if("111".equals(appId)){
        	KJDB.create(appContext, "vallarex.huazhuang.db");
        }else if("116".equals(appId)){
        	KJDB.create(appContext, "vallarex.guibuwu.db");
        }else if("104".equals(appId)){
        	KJDB.create(appContext, "vallarex.guangchangwu.db");
        }else if("66".equals(appId)){
        	KJDB.create(appContext, "vallarex.chuanda.db");
        }
        /** 获取友盟统计渠道id**/
        umengChannel = (Integer)DeviceUtil.getMetaData("UMENG_CHANNEL");
        /** 初始化用户对象**/
        userDao= new UserDao(appContext);
    }
    
    


}
