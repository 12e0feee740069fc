/*
 * Plain KJDB entity with five fields: id, tagged @Id as the row key, userId, doyenUserid, cateid
 * and createTime. It holds no logic.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

/*
 * 我的关注的专家
 */
public class Follow {
	
	/**
	 * KJDB uses this int as the table key.
	 */
	@Id
	private int id;
	private Long userId;
	private Long doyenUserid;
	private Long cateid;
	/**
	 * This is a primitive long, so an unset time reads 0, while the Long fields read null.
	 */
	private long createTime;    //创建时间
	
	public Long getCateid() {
		return cateid;
	}
	public long getCreateTime() {
		return createTime;
	}
	public Long getDoyenUserid() {
		return doyenUserid;
	}
	public int getId() {
		return id;
	}
	public Long getUserId() {
		return userId;
	}
	public void setCateid(Long cateid) {
		this.cateid = cateid;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setDoyenUserid(Long doyenUserid) {
		this.doyenUserid = doyenUserid;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
	
	
}
