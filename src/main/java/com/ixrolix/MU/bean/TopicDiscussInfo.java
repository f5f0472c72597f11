/*
 * Holds one discussion comment on a board as a mutable, serializable value object, together with
 * the replies beneath it and per-viewer display data. Callers fill it through the setters and read
 * it back through the getters. No method computes or checks anything, so every value, counts and
 * flags included, is exactly what was last set.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;
import java.util.List;

public class TopicDiscussInfo implements Serializable {
    /**
     * Boxed Integer fields such as this one stay null until set, so callers unboxing them into int
     * must check for null first.
     */
    private Integer bcId;
    private Integer bcUid;
    private Integer bcBoardId;
    /**
     * Stored independently of bcTopCommentId and bcReplyUid; nothing here keeps the three
     * consistent, so a caller building a reply must set each one.
     */
    private Integer bcReplyCommentId;
    private Integer bcReplyUid;
    private Integer bcTopCommentId;
    /**
     * Stored counts, not derived from the reply list: adding an element to reply leaves bcReplyNum
     * unchanged.
     */
    private Integer bcPraiseNum;
    private Integer bcReplyNum;
    private String bcComment;
    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String bcAddTime;
    private Integer bcDelFlag;
    private String bcUserName;
    private String bcUserPic;
    /**
     * Nested replies use BoardCommentInfo rather than this class; null if setReply was never
     * called.
     */
    private List<BoardCommentInfo> reply;
    /**
     * Primitive int, so unlike the Integer fields it reads 0 rather than null when unset; the same
     * holds for bcIsAuthor.
     */
    private int isPraise;
    private String bcReplyName;
    private String bcReplyPic;
    private int bcIsAuthor;

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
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

    public int getBcIsAuthor() {
        return bcIsAuthor;
    }

    public void setBcIsAuthor(int bcIsAuthor) {
        this.bcIsAuthor = bcIsAuthor;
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

    public Integer getBcReplyNum() {
        return bcReplyNum;
    }

    public void setBcReplyNum(Integer bcReplyNum) {
        this.bcReplyNum = bcReplyNum;
    }

    public String getBcComment() {
        return bcComment;
    }

    public void setBcComment(String bcComment) {
        this.bcComment = bcComment;
    }

    public String getBcAddTime() {
        return bcAddTime;
    }

    public void setBcAddTime(String bcAddTime) {
        this.bcAddTime = bcAddTime;
    }

    public Integer getBcDelFlag() {
        return bcDelFlag;
    }

    public void setBcDelFlag(Integer bcDelFlag) {
        this.bcDelFlag = bcDelFlag;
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

    public List<BoardCommentInfo> getReply() {
        // Returns the stored list itself, so changes made through it are seen by this object and
        // by anyone else holding the reference.
        return reply;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setReply(List<BoardCommentInfo> reply) {
        this.reply = reply;
    }
}
