/*
 * Serializable product record: ids vid and pdId, a picture, titles, a buy link, a price, and label
 * placement given by direction, start time, xy position and a display flag. Every number is boxed,
 * so each may be null.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

public class ProductBean implements Serializable {
	/**
	 * The explicit id keeps older serialized data readable after compatible field changes.
	 */
	private static final long serialVersionUID = -5341584849620028063L;
	private Integer vid;
	private Integer pdId;
	private String picUrl;
	private String title;
	private String tagTitle;
	private Integer vidType;
	private String buyUrl;
	/**
	 * This is a boxed Float, so a price can be null and carries float rounding; for example, 0.1f
	 * is not exact.
	 */
	private Float price;
	/**
	 * The setter accepts any Integer or null, not only 1 to 4.
	 */
	private Integer dispos;    //文字排布方向 1朝上，2朝下，3朝左（默认）,4朝右
	private Integer startTime; //开始时间
	/**
	 * In ten-thousandths, 5000 is halfway along an axis; the string is returned as set and is not
	 * parsed here.
	 */
	private String xy;         //万分之xy坐标
	/**
	 * Only 1 and 0 carry a meaning, but nothing rejects other values.
	 */
	private Integer display;      //是否显示在上面 1 是 0否
	
	
	
	public Integer getDisplay() {
		return display;
	}
	public void setDisplay(Integer display) {
		this.display = display;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTagTitle() {
		return tagTitle;
	}
	public void setTagTitle(String tagTitle) {
		this.tagTitle = tagTitle;
	}
	public Integer getVidType() {
		return vidType;
	}
	public void setVidType(Integer vidType) {
		this.vidType = vidType;
	}
	public String getBuyUrl() {
		return buyUrl;
	}
	public void setBuyUrl(String buyUrl) {
		this.buyUrl = buyUrl;
	}
	public Float getPrice() {
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
	}
	public Integer getDispos() {
		return dispos;
	}
	public void setDispos(Integer dispos) {
		this.dispos = dispos;
	}
	public Integer getStartTime() {
		return startTime;
	}
	public void setStartTime(Integer startTime) {
		this.startTime = startTime;
	}
	public String getXy() {
		return xy;
	}
	public void setXy(String xy) {
		this.xy = xy;
	}
	public Integer getVid() {
		return vid;
	}
	public void setVid(Integer vid) {
		this.vid = vid;
	}
	public Integer getPdId() {
		return pdId;
	}
	public void setPdId(Integer pdId) {
		this.pdId = pdId;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
