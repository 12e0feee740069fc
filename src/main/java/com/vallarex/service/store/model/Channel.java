/*
 * Serializable, read-only channel record: id, name, image, type and a subscribe value. It is held
 * by Category, ChuandaVideo and Video.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

/*
 * 频道
 */
public class Channel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Integer cid;
	private String cidName;
	private String img;
	private Integer type;
	/**
	 * This is a String, not a number or boolean, so callers compare its text.
	 */
	private String subscribe;
	
	public Integer getCid() {
		return cid;
	}
	public String getCidName() {
		return cidName;
	}
	public String getImg() {
		return img;
	}
	public Integer getType() {
		return type;
	}
	public String getSubscribe() {
		return subscribe;
	}
	
}
