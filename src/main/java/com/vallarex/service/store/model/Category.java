/*
 * Serializable category: an id, a name and the list of its channels, all of them read-only.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.List;

/*
 * 分类
 */
public class Category implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Integer categoryId;
	private String categoryName;
	private List<Channel> channleList;    //分类下的频道
	
	public Integer getCategoryId() {
		return categoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public List<Channel> getChannleList() {
		return channleList;
	}
	
}
