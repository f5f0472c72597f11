/*
 * Holds the state of one question as flat fields, with getters and setters that only store and
 * return values. Its answerList reuses MyTest.SelfTestListBean.SelfTestAnswerInfo, so it shares
 * its answer type with MyTest. Nothing here computes one field from another, and no call order is
 * required.
 */
package com.ixrolix.MU.bean;

import java.util.List;

public class MyTestBean {
    /**
     * total and current are ints that start at 0; nothing here keeps current within the range of
     * total.
     */
    private int total;
    private int current;
    private String statu;
    private String uid;
    /**
     * The accessors getTId and setTId capitalize both letters, so under JavaBeans naming the
     * property is TId, not tId as in SelfTestAnswerInfo.
     */
    private String tId;
    private String catalogId;//课程iD
    private String correctAnswer;//正确答案
    private String analyse;
    /**
     * Stored beside correctAnswer; nothing here compares the two, so callers must work out whether
     * they match.
     */
    private String selectAnswer;//选择的答案
    private String textbookId;
    private String isFrom;
    /**
     * Holds the caller's list by reference; null until setAnswerList is called.
     */
    private List<MyTest.SelfTestListBean.SelfTestAnswerInfo> answerList;//答案
    private String title;
    private Integer tSubject;
    private String currentTime;
    /**
     * A boxed Boolean, null until set; getIsCollect gives the property isCollect, and unboxing a
     * null into a boolean throws NullPointerException.
     */
    private Boolean isCollect;
    /**
     * A single String set as a whole; nothing here builds it from tId and uid, so it can differ
     * from them.
     */
    private String tIdAndUid;
    /**
     * An Integer, so sort can be null; a comparator over MyTestBean must handle null before
     * unboxing.
     */
    private Integer sort;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<MyTest.SelfTestListBean.SelfTestAnswerInfo> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<MyTest.SelfTestListBean.SelfTestAnswerInfo> answerList) {
        this.answerList = answerList;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getAnalyse() {
        return analyse;
    }

    public void setAnalyse(String analyse) {
        this.analyse = analyse;
    }

    public String getSelectAnswer() {
        return selectAnswer;
    }

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public String getIsFrom() {
        return isFrom;
    }

    public void setIsFrom(String isFrom) {
        this.isFrom = isFrom;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The property is named TSubject here, but tSubject on SelfTestListBean.
     */
    public Integer getTSubject() {
        return tSubject;
    }

    public void setTSubject(Integer tSubject) {
        this.tSubject = tSubject;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public Boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(Boolean isCollect) {
        this.isCollect = isCollect;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getTIdAndUid() {
        return tIdAndUid;
    }

    public void setTIdAndUid(String tIdAndUid) {
        this.tIdAndUid = tIdAndUid;
    }
}
