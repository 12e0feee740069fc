/*
 * Local row holding a cached video: its item id, channel details, duration, share link, three
 * picture URLs, title and html, plus the download and offline type and the offline time.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

/*
 * 离线缓存的视频
 */
public class Offline {
	
	@Id
	private int id;
	/**
	 * downloadType is a nullable Integer and has a getter, while offlineType is an int that
	 * defaults to 0 and has only a setter.
	 */
	private Integer downloadType;
	private int offlineType;
	/**
	 * A long that is written through its setter and has no getter here.
	 */
	private long offlineTime;
	private Integer channelId;
	private String channelImage;
	private String channelName;
	private Integer channelType;
	private Long itemId;
	private Integer seconds;
	private String shareUrl;
	/**
	 * spic, bpic and hpic use the same names as in ChuandaVideo and Video, so the same picture
	 * URLs can be copied across field for field.
	 */
	private String spic;
	private String bpic;
	private String hpic;
	private String title;
	/**
	 * The same field name as ChuandaVideo's and Video's html; it is the only string field here
	 * that can be read back.
	 */
	private String html;
	
	public Integer getDownloadType() {
		return downloadType;
	}
	public void setDownloadType(Integer downloadType) {
		this.downloadType = downloadType;
	}
	public void setOfflineType(int offlineType) {
		this.offlineType = offlineType;
	}
	public void setOfflineTime(long offlineTime) {
		this.offlineTime = offlineTime;
	}
	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}
	public void setChannelImage(String channelImage) {
		this.channelImage = channelImage;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public void setChannelType(Integer channelType) {
		this.channelType = channelType;
	}
	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}
	public void setSeconds(Integer seconds) {
		this.seconds = seconds;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public void setSpic(String spic) {
		this.spic = spic;
	}
	public void setBpic(String bpic) {
		this.bpic = bpic;
	}
	public void setHpic(String hpic) {
		this.hpic = hpic;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}
	
}
