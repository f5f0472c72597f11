/*
 * Holds one forum post as a flat record of fifteen fields, with a getter and a setter for each and
 * no logic linking them. Values go in and come out unchanged, and nothing checks ranges, nulls or
 * whether fields agree with each other. The class implements Serializable and every field is a
 * String or an int, so an instance can be written whole with Java serialization.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;

/**
 * 论坛内容
 *
 */

public class CommunicateContent implements Serializable {
    /**
     * boardCallerName and boardCallerUid are independent fields, so setting one never updates the
     * other.
     */
    private String boardCallerName;
    /**
     * Int flags such as this one, boardDelFlag, isPraise and isMe default to 0 until set, and the
     * class gives no meaning to their values.
     */
    private int boardIsFeedback;
    private int boardId;
    /**
     * boardId, boardUid and boardCallerUid are all plain ints with no link between them here, so a
     * 0 may be a real id or a field never filled.
     */
    private int boardUid;
    private int boardCallerUid;
    private String boardTitle;
    private String boardContent;
    /**
     * Counts are stored as given: setIsPraise does not adjust boardPraiseNum and nothing adjusts
     * boardCommentNum, so keeping counts and flags in step is left to the caller.
     */
    private int boardPraiseNum;
    private int boardCommentNum;
    /**
     * The creation time is kept as a String in whatever format the source supplies, and nothing
     * here parses or validates it.
     */
    private String boardCreateTime;
    private int boardDelFlag;
    private String boardUserName;
    /**
     * String fields such as the user name and picture stay null until their setter is called.
     */
    private String boardUserPic;
    private int isPraise;
    private int isMe;


    public String getBoardCallerName() {
        return boardCallerName;
    }

    public void setBoardCallerName(String boardCallerName) {
        this.boardCallerName = boardCallerName;
    }

    public int getBoardIsFeedback() {
        return boardIsFeedback;
    }

    public void setBoardIsFeedback(int boardIsFeedback) {
        this.boardIsFeedback = boardIsFeedback;
    }

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public int getBoardUid() {
        return boardUid;
    }

    public void setBoardUid(int boardUid) {
        this.boardUid = boardUid;
    }

    public int getBoardCallerUid() {
        return boardCallerUid;
    }

    public void setBoardCallerUid(int boardCallerUid) {
        this.boardCallerUid = boardCallerUid;
    }

    public String getBoardTitle() {
        return boardTitle;
    }

    public void setBoardTitle(String boardTitle) {
        this.boardTitle = boardTitle;
    }

    public String getBoardContent() {
        return boardContent;
    }

    public void setBoardContent(String boardContent) {
        this.boardContent = boardContent;
    }

    public int getBoardPraiseNum() {
        return boardPraiseNum;
    }

    public void setBoardPraiseNum(int boardPraiseNum) {
        this.boardPraiseNum = boardPraiseNum;
    }

    public int getBoardCommentNum() {
        return boardCommentNum;
    }

    public void setBoardCommentNum(int boardCommentNum) {
        this.boardCommentNum = boardCommentNum;
    }

    public String getBoardCreateTime() {
        return boardCreateTime;
    }

    public void setBoardCreateTime(String boardCreateTime) {
        this.boardCreateTime = boardCreateTime;
    }

    public int getBoardDelFlag() {
        return boardDelFlag;
    }

    public void setBoardDelFlag(int boardDelFlag) {
        this.boardDelFlag = boardDelFlag;
    }

    public String getBoardUserName() {
        return boardUserName;
    }

    public void setBoardUserName(String boardUserName) {
        this.boardUserName = boardUserName;
    }

    public String getBoardUserPic() {
        return boardUserPic;
    }

    public void setBoardUserPic(String boardUserPic) {
        this.boardUserPic = boardUserPic;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsMe() {
        return isMe;
    }

    public void setIsMe(int isMe) {
        this.isMe = isMe;
    }

}
