/*
 * Serializable wrapper that pairs a BbsReply with what showing it needs: a formatted reply time, a
 * seq number, a ReplyComment list, the replying user's UserList data and the parent BbsList.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.List;

/**
 * 回复列表
 */

public class BbsReplyList implements Serializable {

    private static final long serialVersionUID = 1L;

    private BbsReply bbsReply;//实体类
    private String replyTime;//回复时间
    /**
     * This is a primitive int, so it reads 0 until set.
     */
    private int seq;
    /**
     * The list is stored as given, so a missing list stays null rather than empty.
     */
    private List<ReplyComment> replyComment;//回复点赞
    private UserList replyUser;//回复人信息
    /**
     * BbsList implements Serializable, so holding it here does not block this object's
     * serialization.
     */
    private BbsList bbsList;//朋友圈

    public BbsList getBbsList() {
        return bbsList;
    }

    public BbsReply getBbsReply() {
        return bbsReply;
    }

    public List<ReplyComment> getReplyComment() {
        return replyComment;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public UserList getReplyUser() {
        return replyUser;
    }

    public int getSeq() {
        return seq;
    }

    public void setBbsList(BbsList bbsList) {
        this.bbsList = bbsList;
    }

    public void setBbsReply(BbsReply bbsReply) {
        this.bbsReply = bbsReply;
    }

    public void setReplyComment(List<ReplyComment> replyComment) {
        this.replyComment = replyComment;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setReplyUser(UserList replyUser) {
        this.replyUser = replyUser;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

}
