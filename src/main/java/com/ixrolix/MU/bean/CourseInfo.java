/*
 * Holds four String fields describing a course, each with a plain getter and setter; all are null
 * until set, and nothing validates them.
 */
package com.ixrolix.MU.bean;

/**
 * 课程信息
 *
 */

public class CourseInfo {
    /**
     * courseCover and courseHistory are kept as Strings in whatever form the source supplies; the
     * class does not parse or load them.
     */
    private String courseCover;
    private String courseTeaName;
    private String courseName;
    private String courseHistory;

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getCourseTeaName() {
        return courseTeaName;
    }

    public void setCourseTeaName(String courseTeaName) {
        this.courseTeaName = courseTeaName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseHistory() {
        return courseHistory;
    }

    public void setCourseHistory(String courseHistory) {
        this.courseHistory = courseHistory;
    }
}
