/*
 * Holds a single swName String, which is null until setSwName is called.
 */
package com.ixrolix.MU.bean;

/**
 * 热门搜索
 */

public class HotSearch {
    private String swName;

    public String getSwName() {
        return swName;
    }

    public void setSwName(String swName) {
        this.swName = swName;
    }
}
