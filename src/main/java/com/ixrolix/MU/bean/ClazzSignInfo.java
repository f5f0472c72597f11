package com.ixrolix.MU.bean;

/**
 * 班级签到信息
 */
public class ClazzSignInfo {
}
