package com.vallarex.service.store.model;

import java.io.Serializable;

/*
 * 穿搭视频 (item of every video list reply)
 */
public class ChuandaVideo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Long itemId;
	private Long userid;    //作者id
	private String title;
	private String spic;    //小图
	private String bpic;    //大图
	private String hpic;    //横图
	private String vpic;    //竖图
	private String shareUrl;
	private String tags;    //以#分隔
	private Integer fav;    //喜欢数
	private int follow;    //本地的关注/喜欢状态
	private Category category;
	private Channel channel;
	private AppDoyenInfo doyenInfo;    //作者
	/**
	 * Read only through the JSON copy of this video into a Video (player callbacks).
	 */
	private Integer seconds;    //时长
	private String html;    //视频地址
	
	public Long getItemId() {
		return itemId;
	}
	public Long getUserid() {
		return userid;
	}
	public String getTitle() {
		return title;
	}
	public String getSpic() {
		return spic;
	}
	public String getBpic() {
		return bpic;
	}
	public String getHpic() {
		return hpic;
	}
	public String getVpic() {
		return vpic;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public String getTags() {
		return tags;
	}
	public Integer getFav() {
		return fav;
	}
	public void setFav(Integer fav) {
		this.fav = fav;
	}
	public int getFollow() {
		return follow;
	}
	public void setFollow(int follow) {
		this.follow = follow;
	}
	public Category getCategory() {
		return category;
	}
	public Channel getChannel() {
		return channel;
	}
	public AppDoyenInfo getDoyenInfo() {
		return doyenInfo;
	}
	
}
