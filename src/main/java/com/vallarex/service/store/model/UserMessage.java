/*
 * Serializable message for a user: id, status, title, content, creation date, type, sender id,
 * sender name and picture, a time memo and a related id. The bulk saveMessage in MessageDao reads
 * only msgId from each one and stores it with a separately supplied user id.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.Date;

public class UserMessage implements Serializable{
	
	/**
	 * The explicit id keeps serialized messages readable after compatible field changes.
	 */
	private static final long serialVersionUID = 7182551208157863846L;
	
	/**
	 * This is a boxed Long, so a message whose id was never set passes null into MessageDao's
	 * saved record.
	 */
	private Long msgId;
	/**
	 * These are primitive ints, so status and msgType read 0 until set; nothing here gives their
	 * values any meaning.
	 */
	private int status;
	private String title;
	private String content;
	/**
	 * The Date is held by reference, and timeMemo is a separate String; the setters do not keep
	 * the two in step.
	 */
	private Date createDt;
	private int msgType; //消息类型
	private Long fromUser;
	private String timeMemo;
	private String fromUserName;
	private String fromUserPic;
	/**
	 * This is a String, unlike the Long ids above, so it cannot be compared with them without
	 * conversion.
	 */
	private String relatedId;
	public String getContent() {
		return content;
	}
	public Date getCreateDt() {
		return createDt;
	}
	public Long getFromUser() {
		return fromUser;
	}
	public String getFromUserName() {
		return fromUserName;
	}
	public Long getMsgId() {
		return msgId;
	}
	public int getMsgType() {
		return msgType;
	}
	public int getStatus() {
		return status;
	}
	public String getTimeMemo() {
		return timeMemo;
	}
	public String getTitle() {
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateDt(Date createDt) {
		this.createDt = createDt;
	}
	public void setFromUser(Long fromUser) {
		this.fromUser = fromUser;
	}
	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}
	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTimeMemo(String timeMemo) {
		this.timeMemo = timeMemo;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getFromUserPic() {
		return fromUserPic;
	}
	public void setFromUserPic(String fromUserPic) {
		this.fromUserPic = fromUserPic;
	}
	public String getRelatedId() {
		return relatedId;
	}
	public void setRelatedId(String relatedId) {
		this.relatedId = relatedId;
	}
	
}
