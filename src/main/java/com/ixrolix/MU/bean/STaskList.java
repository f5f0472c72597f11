/*
 * Holds one task entry as plain data: ids, status and delete flags, an exercises name, and several
 * time values kept as strings. All of them are read and written through getters and setters that
 * store values unchanged.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;

public class STaskList implements Serializable {

    private int id;
    private int exercisesId;
    /**
     * The accessors for this field are getSUid and setSUid. JavaBeans introspection leaves a name
     * whose first two letters are uppercase as it is, so property-based tools see SUid while
     * field-based tools see sUid. A mapper that matches by property therefore needs the key SUid,
     * and one that matches by field needs sUid.
     */
    private int sUid;
    private String addTime;
    private int status;
    private int delFlag;
    private String exercisesName;
    private int classId;
    /**
     * The ce-prefixed times and countDown are Strings stored verbatim; nothing here parses them or
     * checks that start comes before end.
     */
    private String ceAddTime;
    private String ceStartTime;
    private String ceEndTime;
    private int ceStatus;
    private String countDown;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExercisesId() {
        return exercisesId;
    }

    public void setExercisesId(int exercisesId) {
        this.exercisesId = exercisesId;
    }

    public int getSUid() {
        return sUid;
    }

    public void setSUid(int sUid) {
        this.sUid = sUid;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getExercisesName() {
        return exercisesName;
    }

    public void setExercisesName(String exercisesName) {
        this.exercisesName = exercisesName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getCeAddTime() {
        return ceAddTime;
    }

    public void setCeAddTime(String ceAddTime) {
        this.ceAddTime = ceAddTime;
    }

    public String getCeStartTime() {
        return ceStartTime;
    }

    public void setCeStartTime(String ceStartTime) {
        this.ceStartTime = ceStartTime;
    }

    public String getCeEndTime() {
        return ceEndTime;
    }

    public void setCeEndTime(String ceEndTime) {
        this.ceEndTime = ceEndTime;
    }

    public int getCeStatus() {
        return ceStatus;
    }

    public void setCeStatus(int ceStatus) {
        this.ceStatus = ceStatus;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }
}
