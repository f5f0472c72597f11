package com.ixrolix.MU.bean;

/**
 * 学习记录
 */
public class LearnHistoryList {
}
