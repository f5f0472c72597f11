/*
 * Carries one answer record as plain data: identifiers, display text, timing and several int
 * codes. Each is reachable through a getter that returns the field and a setter that overwrites it
 * with no check.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives one from the class
 * shape. Adding or removing a field changes that value, and instances serialized before the change
 * can then no longer be read.
 */
public class SAnswerDetail implements Serializable {

    private int id;
    private String answerPicture;
    private String answerName;
    private int classId;
    private String answerNo;
    private int stuId;
    /**
     * Separate from answerStatus below; the two are set independently, and nothing here keeps them
     * in step.
     */
    private int status;
    /**
     * Start time is kept as text exactly as set, with no parsing.
     */
    private String startTime;
    private String answerTitle;
    private String answerRight;
    private int answerType;
    private int answerHard;
    /**
     * A bare int whose unit this class does not fix; an unset duration also reads as 0.
     */
    private int answerDuration;
    private int answerStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnswerPicture() {
        return answerPicture;
    }

    public void setAnswerPicture(String answerPicture) {
        this.answerPicture = answerPicture;
    }

    public String getAnswerName() {
        return answerName;
    }

    public void setAnswerName(String answerName) {
        this.answerName = answerName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getAnswerNo() {
        return answerNo;
    }

    public void setAnswerNo(String answerNo) {
        this.answerNo = answerNo;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getAnswerRight() {
        return answerRight;
    }

    public void setAnswerRight(String answerRight) {
        this.answerRight = answerRight;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public int getAnswerHard() {
        return answerHard;
    }

    public void setAnswerHard(int answerHard) {
        this.answerHard = answerHard;
    }

    public int getAnswerDuration() {
        return answerDuration;
    }

    public void setAnswerDuration(int answerDuration) {
        this.answerDuration = answerDuration;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }
}
