/*
 * Holds one quiz question as plain fields with getters and setters. It covers identity, course,
 * timing, content, correct answer, type, difficulty, coordinates, the user's answer state and
 * result counts. Per-option results are kept in a list of nested Report entries. No method
 * computes anything: each setter stores its value and each getter returns it unchanged.
 */
package com.ixrolix.MU.bean;

import java.util.List;

public class AnswerInfo {
	private Integer answerId;// 题目ID
	private Integer classId;// 课程ID
	private String startTime;// 开始时间
	private String answerTitle;// 标题
	private String answerPicture;// 图片
	private String answerRight;// 正确答案
	/**
	 * The Integer and Double fields stay null until set. Unboxing a getter such as getAnswerType()
	 * into an int or double throws NullPointerException for a field never set.
	 */
	private Integer answerType;// 题目类型(1：单选，2：多选，3：判断)
	private Integer answerDuration;// 时长
	private Double x;// x坐标
	private Double y;// y坐标
	private String answerNo;//题号
	private Integer answerHard;//难度（1简单2一般3困难）
	private Integer answered;//是否答过 (0未答,1答过,2答过题且全部答对了)
	private Integer total;//完整度(为零代表未答过)
	private Integer answerStatus; //发布状态（1：已发布未答题，2：已答题）
	/**
	 * These three are primitives, so a missing value reads as 0 and cannot be told apart from a
	 * real zero.
	 */
	private int totalAnswer;// 答题人数所有
	private int rightNum;// 答对人数
	private int countDown;// 倒计时
	/**
	 * Null until setReport is called. The setter keeps the given list reference, so later changes
	 * made through either side are seen by both.
	 */
	private List<Report> report;

	public int getRightNum() {
		return rightNum;
	}

	public void setRightNum(int rightNum) {
		this.rightNum = rightNum;
	}

	public List<Report> getReport() {
		return report;
	}

	public void setReport(List<Report> report) {
		this.report = report;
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

	/**
	 * As a static nested class, a Report can be created without any AnswerInfo instance.
	 */
	public static class Report {
		private String name;// 名称
		private int number;// 答对的人数

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getNumber() {
			return number;
		}

		public void setNumber(int number) {
			this.number = number;
		}
	}
}
