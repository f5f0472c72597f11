package com.ixrolix.MU.bean;

/**
 * 未读评论数 (Message/commentMessageNum)
 */
public class NewCommentCount {
    private int num;

    public int getNum() {
        return num;
    }
}
