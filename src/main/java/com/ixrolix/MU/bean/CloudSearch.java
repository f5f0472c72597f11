/*
 * Holds a cloud entry: its id, name, brief, image, keynote speaker, user count and an isEnroll
 * flag, with plain accessors. The fixed serialVersionUID of 1L keeps the serialized class id the
 * same when fields change.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;

public class CloudSearch implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer cloudId;
	private String cloudName;
	private String cloudBrief;
	private String cloudImage;
	private String cloudKeynotespeaker;// 主讲人
	private int cloudUserNum;
	private int isEnroll; // 1:注册过；0：未注册

	public int getCloudUserNum() {
		return cloudUserNum;
	}

	public void setCloudUserNum(int cloudUserNum) {
		this.cloudUserNum = cloudUserNum;
	}

	public int getIsEnroll() {
		return isEnroll;
	}

	public void setIsEnroll(int isEnroll) {
		this.isEnroll = isEnroll;
	}

	public Integer getCloudId() {
		return cloudId;
	}

	/**
	 * The setter parameters keep their own names, such as courId, but each writes the matching
	 * cloud field.
	 */
	public void setCloudId(Integer courId) {
		this.cloudId = courId;
	}

	public String getCloudName() {
		return cloudName;
	}

	public void setCloudName(String courName) {
		this.cloudName = courName;
	}

	public String getCloudBrief() {
		return cloudBrief;
	}

	public void setCloudBrief(String courBrief) {
		this.cloudBrief = courBrief;
	}

	public String getCloudImage() {
		return cloudImage;
	}

	public void setCloudImage(String cours) {
		this.cloudImage = cours;
	}

	public String getCloudKeynotespeaker() {
		return cloudKeynotespeaker;
	}

	public void setCloudKeynotespeaker(String cloudKeynotespeaker) {
		this.cloudKeynotespeaker = cloudKeynotespeaker;
	}

}
