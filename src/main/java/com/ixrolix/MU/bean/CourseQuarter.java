package com.ixrolix.MU.bean;

/**
 * 课程目录的一节
 */
public class CourseQuarter {
}
