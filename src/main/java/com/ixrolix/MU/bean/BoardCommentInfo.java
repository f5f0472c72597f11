/*
 * Holds one Serializable board comment: ids, author, reply target and top-level comment, like and
 * reply counts, text, add time and a delete flag. It also holds the replied-to user's name and
 * picture. Accessors store and return values unchanged. Unlike BoardCommentAboutMe, the ids and
 * counts are primitive ints, so missing values read as 0 rather than null.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;

public class BoardCommentInfo implements Serializable {
	private int bcId; // 评论ID
	private int bcUid; // 评论人ID
	private int bcBoardId; // 帖子ID
	/**
	 * An unset id reads 0, so it cannot be told apart from an explicit zero id.
	 */
	private int bcReplyCommentId; // 被回复的评论ID
	private int bcReplyUid; // 被回复的用户ID
	private int bcTopCommentId; // 二级回复的顶级评论ID
	private int bcPraiseNum; // 点赞数
	private int bcReplyNum; // 回复数
	private String bcComment; // 正文
	private String bcAddTime; // 添加时间
	/**
	 * Stored as given; no accessor here filters or checks this flag.
	 */
	private int bcDelFlag; // 删除标记
	private String bcUserName;// 名字
	private String bcUserPic;// 图片
    /**
     * Unlike the int fields, these two Strings are null until set.
     */
    private String bcReplyName; // 被回复的用户名
    private String bcReplyPic; // 被回复的用户头像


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
	public int getBcId() {
		return bcId;
	}

	public void setBcId(int bcId) {
		this.bcId = bcId;
	}

	public int getBcUid() {
		return bcUid;
	}

	public void setBcUid(int bcUid) {
		this.bcUid = bcUid;
	}

	public int getBcBoardId() {
		return bcBoardId;
	}

	public void setBcBoardId(int bcBoardId) {
		this.bcBoardId = bcBoardId;
	}

	public int getBcReplyCommentId() {
		return bcReplyCommentId;
	}

	public void setBcReplyCommentId(int bcReplyCommentId) {
		this.bcReplyCommentId = bcReplyCommentId;
	}

	public int getBcReplyUid() {
		return bcReplyUid;
	}

	public void setBcReplyUid(int bcReplyUid) {
		this.bcReplyUid = bcReplyUid;
	}

	public int getBcTopCommentId() {
		return bcTopCommentId;
	}

	public void setBcTopCommentId(int bcTopCommentId) {
		this.bcTopCommentId = bcTopCommentId;
	}

	public int getBcPraiseNum() {
		return bcPraiseNum;
	}

	public void setBcPraiseNum(int bcPraiseNum) {
		this.bcPraiseNum = bcPraiseNum;
	}

	public int getBcReplyNum() {
		return bcReplyNum;
	}

	public void setBcReplyNum(int bcReplyNum) {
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

	public int getBcDelFlag() {
		return bcDelFlag;
	}

	public void setBcDelFlag(int bcDelFlag) {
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
}
