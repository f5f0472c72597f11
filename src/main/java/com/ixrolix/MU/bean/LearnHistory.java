package com.ixrolix.MU.bean;

/**
 * 学习记录条目; flag 1 = chosen, 0 = not
 */
public class LearnHistory {
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
