package com.ixrolix.MU.bean;

import java.util.List;

/**
 * 学习成就: my level, points and rank, plus the points ranking
 */
public class RankInfo {
    private int level;
    private int point;
    private int myPointRank;
    private List<RankList> pointList;

    public int getLevel() {
        return level;
    }

    public int getPoint() {
        return point;
    }

    public int getMyPointRank() {
        return myPointRank;
    }

    public List<RankList> getPointList() {
        return pointList;
    }
}
