/*
 * Local row for the signed-in user, kept by UserDao as the single row of its table. It holds the
 * server id, third-party id and source, names, avatar, token and postal contact fields.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

/*
 * 登录用户 (the signed-in user, kept by UserDao; sent to the server as the userInfo JSON)
 */
public class User {
	
	@Id
	private int id;
	/**
	 * RequestSigner reads this through VallarexApp's current user and sends it as userid in every
	 * request body and signed text, or null when it is absent.
	 */
	private Long userid;    //服务器分配的用户id
	private String uid;    //第三方平台用户id
	private Integer userSource;    //3=QQ, 4=新浪, 5=淘宝
	private String username;
	private String screenName;
	private String ico;    //头像
	private String userMemo;    //签名
	private String accessToken;
	private Integer gender;
	/**
	 * createDt and type are primitives, so they read as 0 until set and are never null, unlike the
	 * boxed ids.
	 */
	private long createDt;
	private int type;
	/**
	 * tel, address, postno and relName mirror the like-named getters of UserList, so a login reply
	 * can be copied in field by field.
	 */
	private String tel;
	private String address;
	private String postno;
	private String relName;
	
	/**
	 * A null result makes RequestSigner sign with an empty user id.
	 */
	public Long getUserid() {
		return userid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public Integer getUserSource() {
		return userSource;
	}
	public void setUserSource(Integer userSource) {
		this.userSource = userSource;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
	public String getIco() {
		return ico;
	}
	public void setIco(String ico) {
		this.ico = ico;
	}
	public String getUserMemo() {
		return userMemo;
	}
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	public void setGender(Integer gender) {
		this.gender = gender;
	}
	public void setCreateDt(long createDt) {
		this.createDt = createDt;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setPostno(String postno) {
		this.postno = postno;
	}
	public void setRelName(String relName) {
		this.relName = relName;
	}
	
}
