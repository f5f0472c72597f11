/*
 * Holds one system notice as plain data. Every String setter trims its input, and every other
 * accessor stores and returns values unchanged.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;

/**
 * 系统消息JavaBean
 */
public class SystemNoticeBean implements Serializable {

	/**
	 * Fixing serialVersionUID keeps notices serialized earlier readable after compatible field
	 * changes; changing the value makes them fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private Integer fmId;//消息id
	private Integer fmType;//消息类型
	/**
	 * The id and code fields are Integer, so they read null when unset, and assigning a null one
	 * to an int throws NullPointerException.
	 */
	private Integer fmCollectUid;
	private Integer fmHairUid;
	private Integer fmObjId;
	private String fmAddTime;//时间
	private Integer fmStatus;//消息状态
	private String fmAdminTitle;//标题
	private Integer fmDelFlag;//软删除
	private String fmAdminContent;//内容
    private Integer fmSubType;


	public Integer getFmSubType() {
		return fmSubType;
	}

	public void setFmSubType(Integer fmSubType) {
		this.fmSubType = fmSubType;
	}

	public Integer getFmId() {
		return fmId;
	}

	public void setFmId(Integer fmId) {
		this.fmId = fmId;
	}

	public Integer getFmType() {
		return fmType;
	}

	public void setFmType(Integer fmType) {
		this.fmType = fmType;
	}

	public Integer getFmCollectUid() {
		return fmCollectUid;
	}

	public void setFmCollectUid(Integer fmCollectUid) {
		this.fmCollectUid = fmCollectUid;
	}

	public Integer getFmHairUid() {
		return fmHairUid;
	}

	public void setFmHairUid(Integer fmHairUid) {
		this.fmHairUid = fmHairUid;
	}

	public Integer getFmObjId() {
		return fmObjId;
	}

	public void setFmObjId(Integer fmObjId) {
		this.fmObjId = fmObjId;
	}

	public String getFmAddTime() {
		return fmAddTime;
	}

	public void setFmAddTime(String fmAddTime) {
		// Null passes through as null; otherwise leading and trailing whitespace is removed, so "
		// 10:00 " is stored as "10:00" and getFmAddTime never returns surrounding spaces.
		this.fmAddTime = fmAddTime == null ? null : fmAddTime.trim();
	}

	public Integer getFmStatus() {
		return fmStatus;
	}

	public void setFmStatus(Integer fmStatus) {
		this.fmStatus = fmStatus;
	}

	public String getFmAdminTitle() {
		return fmAdminTitle;
	}

	public void setFmAdminTitle(String fmAdminTitle) {
		this.fmAdminTitle = fmAdminTitle == null ? null : fmAdminTitle.trim();
	}

	public Integer getFmDelFlag() {
		return fmDelFlag;
	}

	public void setFmDelFlag(Integer fmDelFlag) {
		this.fmDelFlag = fmDelFlag;
	}

	public String getFmAdminContent() {
		return fmAdminContent;
	}

	public void setFmAdminContent(String fmAdminContent) {
		this.fmAdminContent = fmAdminContent == null ? null : fmAdminContent.trim();
	}
}
