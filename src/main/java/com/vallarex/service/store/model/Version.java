/*
 * Read-only version notice: title, content text and an Integer update mode. Unlike the other
 * models, it is not Serializable.
 */
package com.vallarex.service.store.model;

/*
 * 版本信息
 */
public class Version {
	
	private String title;
	private String content;
	private Integer type;    //更新方式
	
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public Integer getType() {
		return type;
	}
	
}
