package com.ixrolix.MU.bean;

/**
 * JPush extra JSON {type, classId}
 */
public class NoticeType {
    private String type;
    private String classId;

    public String getType() {
        return type;
    }

    public String getClassId() {
        return classId;
    }
}
