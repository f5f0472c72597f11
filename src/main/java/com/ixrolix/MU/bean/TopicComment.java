package com.ixrolix.MU.bean;

/**
 * 主题帖评论内容实体类
 */

public class TopicComment {

}
