/*
 * Pairs a url string with a parameter list in which each element is a string-to-string map.
 * Nothing here joins the two into a request.
 */
package com.vallarex.service.store.model;

import java.util.List;
import java.util.Map;

/**
 * 酷点任务链接
 */
public class TaskUrl {
	private String url;      //地址
	private List<Map<String,String>> param;   //参数
	
	public List<Map<String, String>> getParam() {
		return param;
	}
	public String getUrl() {
		return url;
	}
	public void setParam(List<Map<String, String>> param) {
		this.param = param;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
