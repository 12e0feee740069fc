/*
 * Serializable bean for one reply: reply id, author user id, bbs id, text, picture, creation date
 * and status. The one-argument constructor sets only replyId and leaves every other field null.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.Date;

public class BbsReply implements Serializable {

    /**
     * With a fixed id, data serialized before a compatible field change can still be read.
     */
    private static final long serialVersionUID = 1L;
    private Long replyId;
    private Long userid;
    private Long bbsid;
    private String content;
    private String pic;
    /**
     * A java.util.Date is held by reference, so changing it later through the setter's argument
     * also changes this reply.
     */
    private Date createDt;
    /**
     * This is an Integer, not an int, so an unset status is null, and unboxing it into an int
     * would throw.
     */
    private Integer status;

    public BbsReply() {
    }

    public BbsReply(Long replyId) {
    	this.replyId = replyId;
    }

    public Long getBbsid() {
        return bbsid;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateDt() {
        return createDt;
    }

    public String getPic() {
        return pic;
    }

    public Long getReplyId() {
        return replyId;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getUserid() {
        return userid;
    }

    public void setBbsid(Long bbsid) {
        this.bbsid = bbsid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDt(Date createDt) {
        this.createDt = createDt;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setReplyId(Long replyId) {
        this.replyId = replyId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

}
