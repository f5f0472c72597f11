/*
 * Models one exercise: its text, ids, classification ints and timestamps, plus a list of answer
 * options held as AnswerListBean instances. The outer class and the nested class are both plain
 * field holders whose setters store values without checks. Correctness is recorded in two places:
 * the String correctAnswer on the exercise and the int answerIsCorrect on each option. Nothing
 * here keeps them in agreement. Unlike CommunicateContent and CourseListBean, neither class
 * implements Serializable.
 */
package com.ixrolix.MU.bean;

import java.util.List;

/**
 * 课程试题内容
 *
 */

public class CourseAnswerListBean {

    /**
     * Title, brief title and analysis are free text with no length or null checks.
     */
    private String exerTitle;
    private String exerBriefTitle;
    private String exerAnalyse;

    /**
     * Stored as a String, separate from the per-option answerIsCorrect flags in answerList, so
     * changing one leaves the other as it was.
     */
    private String correctAnswer;
    private int exerId;
    private int exerUid;
    /**
     * exerTipId is a String while the other ids are ints, so it cannot be compared with them
     * directly.
     */
    private String exerTipId;
    private int exerSubject;
    private int exerDifficultyLevel;
    private String exerLearnPort;
    private String exerBelongCourse;
    /**
     * Both timestamps are Strings kept as received; nothing parses them or checks that the
     * modified time follows the create time.
     */
    private String exerCreateTime;
    private String exerModifiedTime;
    private int exerType;
    private int exerDelFlag;
    private int exerCloudId;
    private String exerCloudName;

    /**
     * Null until setAnswerList is called, so a reader must handle both null and an empty list.
     */
    private List<AnswerListBean> answerList;

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public int getExerId() {
        return exerId;
    }

    public void setExerId(int exerId) {
        this.exerId = exerId;
    }

    public int getExerUid() {
        return exerUid;
    }

    public void setExerUid(int exerUid) {
        this.exerUid = exerUid;
    }

    public String getExerTipId() {
        return exerTipId;
    }

    public void setExerTipId(String exerTipId) {
        this.exerTipId = exerTipId;
    }

    public int getExerSubject() {
        return exerSubject;
    }

    public void setExerSubject(int exerSubject) {
        this.exerSubject = exerSubject;
    }

    public int getExerDifficultyLevel() {
        return exerDifficultyLevel;
    }

    public void setExerDifficultyLevel(int exerDifficultyLevel) {
        this.exerDifficultyLevel = exerDifficultyLevel;
    }

    public String getExerLearnPort() {
        return exerLearnPort;
    }

    public void setExerLearnPort(String exerLearnPort) {
        this.exerLearnPort = exerLearnPort;
    }

    public String getExerBelongCourse() {
        return exerBelongCourse;
    }

    public void setExerBelongCourse(String exerBelongCourse) {
        this.exerBelongCourse = exerBelongCourse;
    }

    public String getExerCreateTime() {
        return exerCreateTime;
    }

    public void setExerCreateTime(String exerCreateTime) {
        this.exerCreateTime = exerCreateTime;
    }

    public String getExerModifiedTime() {
        return exerModifiedTime;
    }

    public void setExerModifiedTime(String exerModifiedTime) {
        this.exerModifiedTime = exerModifiedTime;
    }

    public int getExerType() {
        return exerType;
    }

    public void setExerType(int exerType) {
        this.exerType = exerType;
    }

    public int getExerDelFlag() {
        return exerDelFlag;
    }

    public void setExerDelFlag(int exerDelFlag) {
        this.exerDelFlag = exerDelFlag;
    }

    public int getExerCloudId() {
        return exerCloudId;
    }

    public void setExerCloudId(int exerCloudId) {
        this.exerCloudId = exerCloudId;
    }

    public String getExerCloudName() {
        return exerCloudName;
    }

    public void setExerCloudName(String exerCloudName) {
        this.exerCloudName = exerCloudName;
    }

    public String getExerTitle() {
        return exerTitle;
    }

    public void setExerTitle(String exerTitle) {
        this.exerTitle = exerTitle;
    }

    public String getExerBriefTitle() {
        return exerBriefTitle;
    }

    public void setExerBriefTitle(String exerBriefTitle) {
        this.exerBriefTitle = exerBriefTitle;
    }

    public String getExerAnalyse() {
        return exerAnalyse;
    }

    public void setExerAnalyse(String exerAnalyse) {
        this.exerAnalyse = exerAnalyse;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    /**
     * Keeps the passed list reference itself rather than a copy, so later changes the caller makes
     * to that list show through getAnswerList.
     */
    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }

    /**
     * As a static nested class, options can be created without an enclosing CourseAnswerListBean;
     * nothing links an option back to its exercise except the answerExerId value.
     */
    public static class AnswerListBean {
        private int answerId;
        /**
         * Not checked against the enclosing exercise's exerId, so an option placed in one
         * exercise's list may carry any id.
         */
        private int answerExerId;
        private String answerOption;
        /**
         * An int flag that defaults to 0; the class gives no meaning to particular values.
         */
        private int answerIsCorrect;
        private int answerDelFlag;
        private String answerText;

        public int getAnswerId() {
            return answerId;
        }

        public void setAnswerId(int answerId) {
            this.answerId = answerId;
        }

        public int getAnswerExerId() {
            return answerExerId;
        }

        public void setAnswerExerId(int answerExerId) {
            this.answerExerId = answerExerId;
        }

        public String getAnswerOption() {
            return answerOption;
        }

        public void setAnswerOption(String answerOption) {
            this.answerOption = answerOption;
        }

        public int getAnswerIsCorrect() {
            return answerIsCorrect;
        }

        public void setAnswerIsCorrect(int answerIsCorrect) {
            this.answerIsCorrect = answerIsCorrect;
        }

        public int getAnswerDelFlag() {
            return answerDelFlag;
        }

        public void setAnswerDelFlag(int answerDelFlag) {
            this.answerDelFlag = answerDelFlag;
        }

        public String getAnswerText() {
            return answerText;
        }

        public void setAnswerText(String answerText) {
            this.answerText = answerText;
        }
    }
}
