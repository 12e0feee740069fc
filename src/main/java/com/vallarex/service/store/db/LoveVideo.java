/*
 * Local row pairing a video id with a user id, with @Id marking the int key for KJDB.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

/*
 * 我喜欢的视频
 */
public class LoveVideo {
	
	@Id
	private int id;
	private Long vid;
	private Long userId;
	
	public Long getVid() {
		return vid;
	}
	public void setVid(Long vid) {
		this.vid = vid;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
}
