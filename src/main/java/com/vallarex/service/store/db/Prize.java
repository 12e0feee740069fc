/*
 * PrizeDao reads and writes this entity. It treats userid plus prizeActivitiesId as unique and
 * fills createTime on first save.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

/*
 * 抽奖记录
 */
public class Prize {
	
	/**
	 * This is the KJDB row key, but PrizeDao checks for duplicates by the user and activity pair,
	 * not by this id.
	 */
	@Id
	private int id;
	private Long userid;
	/**
	 * This is a primitive int, so it stays 0 until set, and PrizeDao queries with it as an int.
	 */
	private int prizeActivitiesId;
	private long createTime;
	
	
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
	
	public int getId() {
		return id;
	}
	public int getPrizeActivitiesId() {
		return prizeActivitiesId;
	}
	public Long getUserid() {
		return userid;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPrizeActivitiesId(int prizeActivitiesId) {
		this.prizeActivitiesId = prizeActivitiesId;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}

	
	
	
}
