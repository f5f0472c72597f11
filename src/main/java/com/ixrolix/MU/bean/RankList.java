package com.ixrolix.MU.bean;

/**
 * 积分排行的一行
 */
public class RankList {
    private String username;
    private int sumPoint;
    private String pic;

    public String getUsername() {
        return username;
    }

    public int getSumPoint() {
        return sumPoint;
    }

    public String getPic() {
        return pic;
    }
}
