/*
 * Local row for a subscribed channel: type, channel id, name, image, memo and creation time.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

/*
 * 订阅的频道
 */
public class Subscribe {
	
	@Id
	private int id;
	private Integer type;
	/**
	 * The channel id, kept as a nullable Integer like Channel's cid.
	 */
	private Integer bussinessId;    //频道id
	private String name;
	private String img;
	private String memo;
	/**
	 * A long time that is written through its setter and has no getter here.
	 */
	private long createTime;
	
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getBussinessId() {
		return bussinessId;
	}
	public void setBussinessId(Integer bussinessId) {
		this.bussinessId = bussinessId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
}
