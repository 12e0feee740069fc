package com.vallarex.service.store.dao;

import android.content.Context;

import com.vallarex.service.store.db.User;

import java.util.List;

import org.kymjs.aframe.database.KJDB;

/**
 * The signed-in user, kept as the single row of the local User table.
 */
public class UserDao {
	
	private KJDB kjdb;
	
	public UserDao(Context context){
		kjdb = KJDB.create(context);
	}
	
	/**
	 * 查询当前登陆的用户
	 * @return null when nobody is signed in
	 */
	public User findUser(){
		List<User> list = kjdb.findAll(User.class);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}
	
	/**
	 * 保存登陆用户, replacing the one signed in before.
	 * @param user
	 */
	public void saveUser(User user){
		List<User> list = kjdb.findAll(User.class);
		if(list!=null){
			for(User old:list){
				kjdb.delete(old);
			}
		}
		kjdb.save(user);
	}
	
	/**
	 * 注销用户
	 * @param user
	 */
	public void logoutUser(User user){
		kjdb.delete(user);
	}
}
