/*
 * Groups a CourseContent with a list of CourseQuarter objects; both stay null until their setters
 * are called.
 */
package com.ixrolix.MU.bean;

import java.util.List;

/**
 * 课程目录
 *
 */

public class CourseChapter {
    /**
     * CourseContent declares no fields, so this reference carries no data beyond being null or
     * not.
     */
    private CourseContent courseContent;
    private List<CourseQuarter> courseQuarterList;

    public CourseContent getCourseContent() {
        return courseContent;
    }

    public void setCourseContent(CourseContent courseContent) {
        this.courseContent = courseContent;
    }

    public List<CourseQuarter> getCourseQuarterList() {
        return courseQuarterList;
    }

    public void setCourseQuarterList(List<CourseQuarter> courseQuarterList) {
        this.courseQuarterList = courseQuarterList;
    }
}
