/*
 * Serializable holder for everything one bbs entry needs: the Bbs, its stats, channel, video, a
 * content array, a display date string, a reply name and a user picture. It has only getters and
 * setters, with no logic.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and any field change
 * alters it.
 */
public class BbsList implements Serializable{ 
	private Bbs bbs ;            //朋友圈提交类
	/**
	 * The array is stored by reference, and the getter returns that same array, so edits made
	 * through it show in this object.
	 */
	private String[] content ;   //title内容数组
	private String pubData ;     //格式化时间日期
	private Channel channel;     //目录
	private String replyName;    //回复人
	private String userPic;      //图片
	private Video video ;        //视频
	private BbsStat bbsStat ;    //bbs查询
	public Bbs getBbs() {
		return bbs;
	}
	public BbsStat getBbsStat() {
		return bbsStat;
	}
	public Channel getChannel() {
		return channel;
	}
	public String[] getContent() {
		return content;
	}
	public String getPubData() {
		return pubData;
	}
	public String getReplyName() {
		return replyName;
	}
	public String getUserPic() {
		return userPic;
	}
	public Video getVideo() {
		return video;
	}
	public void setBbs(Bbs bbs) {
		this.bbs = bbs;
	}
	public void setBbsStat(BbsStat bbsStat) {
		this.bbsStat = bbsStat;
	}
	public void setChannel(Channel channel) {
		this.channel = channel;
	}
	public void setContent(String[] content) {
		this.content = content;
	}
	public void setPubData(String pubData) {
		this.pubData = pubData;
	}
	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}
	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}
	public void setVideo(Video video) {
		this.video = video;
	}
	
	
	
}
