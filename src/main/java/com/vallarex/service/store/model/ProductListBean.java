/*
 * Plain bean for one list entry: vid, a category id, a picture string and a like count, all boxed,
 * so each may be null.
 */
package com.vallarex.service.store.model;

public class ProductListBean {

	private Long vid;
	private Long cateId;
	private String pic;
	private Integer likeCount;
	public Long getCateId() {
		return cateId;
	}
	/**
	 * Unboxing this into an int throws if it was never set.
	 */
	public Integer getLikeCount() {
		return likeCount;
	}
	public String getPic() {
		return pic;
	}
	public Long getVid() {
		return vid;
	}
	public void setCateId(Long cateId) {
		this.cateId = cateId;
	}
	public void setLikeCount(Integer likeCount) {
		this.likeCount = likeCount;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setVid(Long vid) {
		this.vid = vid;
	}
	
	
	
}
