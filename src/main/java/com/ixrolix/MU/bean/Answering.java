/*
 * Carries the same question fields as AnswerInfo, without the report list, as a plain Serializable
 * holder. Setters store values and getters return them unchanged. The Integer and Double fields
 * are null until set, while the three trailing counters are primitives that default to 0.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure, and adding or
 * removing fields changes it.
 */
public class Answering implements Serializable {
	private Integer answerId;// 题目ID(已答过题且已对，该字段显示正确答案)
	private Integer classId;// 课程ID
	private String startTime;// 开始时间
	private String answerTitle;// 标题
	private String answerPicture;// 图片
	private String answerRight;// 正确答案(已答过题且已对，该字段显示正确答案)
	private Integer answerType;// 题目类型(1：单选，2：多选，3：判断)
	private Integer answerDuration;// 时长

	/**
	 * Stored exactly as given: nothing checks it against 1 or 2, or against answered and total.
	 */
	private Integer answerStatus; //发布状态(1：已发布未答题，2：已答题)

	private Double x;// x坐标
	private Double y;// y坐标
	private String answerNo;//题号
	private Integer answerHard;//难度（1简单2一般3困难）
	private Integer answered;//是否答过 (0未答,1答过,2答过题且全部答对了)
	private Integer total;//完整度(为零代表未答过)

	/**
	 * These counters carry no comments of their own; their accessors mirror the same-named members
	 * of AnswerInfo.
	 */
	private int totalAnswer;
	private int rightNum;
	private int countDown;

	public int getRightNum() {
		return rightNum;
	}

	public void setRightNum(int rightNum) {
		this.rightNum = rightNum;
	}

	public int getCountDown() {
		return countDown;
	}

	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}

	public int getTotalAnswer() {
		return totalAnswer;
	}

	public void setTotalAnswer(int totalAnswer) {
		this.totalAnswer = totalAnswer;
	}

	public Integer getAnswerStatus() {
		return answerStatus;
	}

	public void setAnswerStatus(Integer answerStatus) {
		this.answerStatus = answerStatus;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public Integer getAnswered() {
		return answered;
	}

	public void setAnswered(Integer answered) {
		this.answered = answered;
	}

	public Integer getAnswerHard() {
		return answerHard;
	}

	public void setAnswerHard(Integer answerHard) {
		this.answerHard = answerHard;
	}

	public String getAnswerNo() {
		return answerNo;
	}

	public void setAnswerNo(String answerNo) {
		this.answerNo = answerNo;
	}

	public Integer getAnswerId() {
		return answerId;
	}

	public void setAnswerId(Integer answerId) {
		this.answerId = answerId;
	}

	public Integer getClassId() {
		return classId;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getAnswerTitle() {
		return answerTitle;
	}

	public void setAnswerTitle(String answerTitle) {
		this.answerTitle = answerTitle;
	}

	public String getAnswerPicture() {
		return answerPicture;
	}

	public void setAnswerPicture(String answerPicture) {
		this.answerPicture = answerPicture;
	}

	public String getAnswerRight() {
		return answerRight;
	}

	public void setAnswerRight(String answerRight) {
		this.answerRight = answerRight;
	}

	public Integer getAnswerType() {
		return answerType;
	}

	public void setAnswerType(Integer answerType) {
		this.answerType = answerType;
	}

	public Integer getAnswerDuration() {
		return answerDuration;
	}

	public void setAnswerDuration(Integer answerDuration) {
		this.answerDuration = answerDuration;
	}

	public Double getX() {
		return x;
	}

	public void setX(Double x) {
		this.x = x;
	}

	public Double getY() {
		return y;
	}

	public void setY(Double y) {
		this.y = y;
	}
}
