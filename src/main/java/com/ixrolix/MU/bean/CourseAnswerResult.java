package com.ixrolix.MU.bean;

/**
 * 答题结果
 */
public class CourseAnswerResult {
    private int bestScore;
    private int rank;
    private int point;

    public int getBestScore() {
        return bestScore;
    }

    public int getRank() {
        return rank;
    }

    public int getPoint() {
        return point;
    }
}
