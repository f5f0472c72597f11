package com.ixrolix.MU.bean;

/**
 * 班级消息
 */
public class TClassInfoList {
}
