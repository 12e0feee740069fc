/*
 * Serializable author record: id, category id, name, avatar, intro, video, play and fan counts,
 * sample picture URLs and a local follow flag.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.List;

/*
 * 达人 (author)
 */
public class AppDoyenInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Long userid;
	/**
	 * A Long, unlike the Integer ids used elsewhere.
	 */
	private Long type;    //分类id, 用作关注的cateid
	private String username;
	private String ico;    //头像
	private String intro;    //简介
	private Integer vidCount;    //视频数
	private Long vidPlay;    //播放数
	private Integer fansCount;    //粉丝数
	private List<String> picUrls;    //示例图片
	/**
	 * The only field with a setter, so it is the one value the app changes after the record
	 * arrives; as an int it defaults to 0.
	 */
	private int follow;    //本地的关注状态
	
	public Long getUserid() {
		return userid;
	}
	public Long getType() {
		return type;
	}
	public String getUsername() {
		return username;
	}
	public String getIco() {
		return ico;
	}
	public String getIntro() {
		return intro;
	}
	public Integer getVidCount() {
		return vidCount;
	}
	public Long getVidPlay() {
		return vidPlay;
	}
	public Integer getFansCount() {
		return fansCount;
	}
	public List<String> getPicUrls() {
		return picUrls;
	}
	public int getFollow() {
		return follow;
	}
	public void setFollow(int follow) {
		this.follow = follow;
	}
	
}
