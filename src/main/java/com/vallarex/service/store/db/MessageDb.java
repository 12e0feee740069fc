/*
 * Local row pairing a user id with a message id and a creation time in a long. Only the getters
 * and setters shown here give access to it.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

/*
 * 用户的消息
 */
public class MessageDb {
	
	@Id
	private int id;
	private Long userid;
	private Long messageId;
	private long createTime;    //创建时间
	
	public Long getUserid() {
		return userid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	public Long getMessageId() {
		return messageId;
	}
	public void setMessageId(Long messageId) {
		this.messageId = messageId;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
}
