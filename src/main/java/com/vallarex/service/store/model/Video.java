/*
 * Serializable video for the player and playlists. Its fields share names with ChuandaVideo, so a
 * JSON copy of a ChuandaVideo fills it. Renaming a field on either side would leave that value
 * null after the copy.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

/*
 * 视频 (player and playlist item)
 */
public class Video implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Long itemId;
	private String title;
	private String spic;
	private String bpic;
	private String hpic;
	private String shareUrl;
	private Integer seconds;    //时长
	private String html;
	private Channel channel;
	
	public Long getItemId() {
		return itemId;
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
	public String getShareUrl() {
		return shareUrl;
	}
	public Integer getSeconds() {
		return seconds;
	}
	public String getHtml() {
		return html;
	}
	public Channel getChannel() {
		return channel;
	}
	
}
