/*
 * Holds one Serializable board comment or like record, typed by bcType. It covers the acting and
 * replied-to names and pictures, the ids of the post, the replied comment and the top comment,
 * counts and quoted text. Accessors pass values through unchanged. Every field is an Integer or
 * String that stays null until set, except bcIsAuthor.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;

public class BoardCommentAboutMe implements Serializable{
    /**
     * None of the four codes is enforced; any integer, or null, can be stored.
     */
    private Integer bcType; //评论类型：1评论话题；2评论评论；3点赞话题；4点赞评论
    private String bcReplyName;
    private String bcReplyPic;
    private String bcUserName;
    private String bcUserPic;
    private Integer bcId; //评论ID
    private String bcComment; //评论内容
    private Integer bcUid; //评论人ID
    private Integer bcBoardId; //帖子ID
    private Integer bcReplyCommentId; //被回复的评论ID
    private Integer bcReplyUid; //被回复的用户ID
    /**
     * Ids and counts here are boxed, so they are null, not 0, when absent. Test for null before
     * unboxing them.
     */
    private Integer bcTopCommentId; //二级回复的顶级评论ID
    /**
     * On a null field, comparing isPraise == 1 unboxes it and throws NullPointerException; use
     * equals or check for null first.
     */
    private Integer isPraise; //1点过赞
    private Integer bcPraiseNum; //点过赞的数量
    private Integer bcReplyNum; //回复数
    private String replyComment;//回复某一级的评论
    private String topComment;
    /**
     * The field and its accessors keep the spelling boradTitle, so callers must use getBoradTitle
     * and setBoradTitle.
     */
    private String boradTitle;
    private Integer fmId;
    private String fmAddTime;
    /**
     * As the only primitive field, it reads 0 when never set.
     */
    private int bcIsAuthor;

    public int getBcIsAuthor() {
        return bcIsAuthor;
    }

    public void setBcIsAuthor(int bcIsAuthor) {
        this.bcIsAuthor = bcIsAuthor;
    }

    public Integer getFmId() {
        return fmId;
    }

    public void setFmId(Integer fmId) {
        this.fmId = fmId;
    }

    public String getFmAddTime() {
        return fmAddTime;
    }

    public void setFmAddTime(String fmAddTime) {
        this.fmAddTime = fmAddTime;
    }

    public String getBoradTitle() {
        return boradTitle;
    }

    public void setBoradTitle(String boradTitle) {
        this.boradTitle = boradTitle;
    }

    public String getTopComment() {
        return topComment;
    }

    public void setTopComment(String topComment) {
        this.topComment = topComment;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }

    public Integer getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(Integer isPraise) {
        this.isPraise = isPraise;
    }

    public Integer getBcType() {
        return bcType;
    }

    public void setBcType(Integer bcType) {
        this.bcType = bcType;
    }

    public String getBcReplyName() {
        return bcReplyName;
    }

    public void setBcReplyName(String bcReplyName) {
        this.bcReplyName = bcReplyName;
    }

    public String getBcReplyPic() {
        return bcReplyPic;
    }

    public void setBcReplyPic(String bcReplyPic) {
        this.bcReplyPic = bcReplyPic;
    }

    public Integer getBcTopCommentId() {
        return bcTopCommentId;
    }

    public void setBcTopCommentId(Integer bcTopCommentId) {
        this.bcTopCommentId = bcTopCommentId;
    }

    public Integer getBcPraiseNum() {
        return bcPraiseNum;
    }

    public void setBcPraiseNum(Integer bcPraiseNum) {
        this.bcPraiseNum = bcPraiseNum;
    }

    public String getBcUserName() {
        return bcUserName;
    }

    public void setBcUserName(String bcUserName) {
        this.bcUserName = bcUserName;
    }

    public String getBcUserPic() {
        return bcUserPic;
    }

    public void setBcUserPic(String bcUserPic) {
        this.bcUserPic = bcUserPic;
    }

    public Integer getBcReplyNum() {
        return bcReplyNum;
    }

    public void setBcReplyNum(Integer bcReplyNum) {
        this.bcReplyNum = bcReplyNum;
    }

    public Integer getBcId() {
        return bcId;
    }

    public void setBcId(Integer bcId) {
        this.bcId = bcId;
    }

    public Integer getBcUid() {
        return bcUid;
    }

    public void setBcUid(Integer bcUid) {
        this.bcUid = bcUid;
    }

    public Integer getBcBoardId() {
        return bcBoardId;
    }

    public void setBcBoardId(Integer bcBoardId) {
        this.bcBoardId = bcBoardId;
    }

    public Integer getBcReplyCommentId() {
        return bcReplyCommentId;
    }

    public void setBcReplyCommentId(Integer bcReplyCommentId) {
        this.bcReplyCommentId = bcReplyCommentId;
    }

    public Integer getBcReplyUid() {
        return bcReplyUid;
    }

    public void setBcReplyUid(Integer bcReplyUid) {
        this.bcReplyUid = bcReplyUid;
    }

    public String getBcComment() {
        return bcComment;
    }

    public void setBcComment(String bcComment) {
        this.bcComment = bcComment;
    }
}
