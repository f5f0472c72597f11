package com.ixrolix.MU.bean.test;

import com.ixrolix.MU.widget.multilevellist.MultiLevelModel;

/**
 * MultiLevelTestAdapter 的第 0 级 (篇).
 */
public class ClassA extends MultiLevelModel {
    private String name;

    {
        level = 0;
    }

    public ClassA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
