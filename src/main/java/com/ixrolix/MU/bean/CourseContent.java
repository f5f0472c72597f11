package com.ixrolix.MU.bean;

/**
 * 教材信息
 *
 */

public class CourseContent {
}
