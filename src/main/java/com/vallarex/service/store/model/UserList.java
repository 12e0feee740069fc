/*
 * Serializable, read-only user profile: id, name, avatar, and the tel, address, postno and relName
 * contact fields that User also stores and sets.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

/*
 * 用户信息 (login reply)
 */
public class UserList implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Long userid;
	private String username;
	private String ico;
	private String tel;
	private String address;
	private String postno;
	private String relName;
	
	public Long getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
	public String getIco() {
		return ico;
	}
	public String getTel() {
		return tel;
	}
	public String getAddress() {
		return address;
	}
	public String getPostno() {
		return postno;
	}
	public String getRelName() {
		return relName;
	}
	
}
