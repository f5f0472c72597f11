package com.ixrolix.MU.bean.test;

import com.ixrolix.MU.widget.multilevellist.MultiLevelModel;

/**
 * MultiLevelTestAdapter 的第 2 级 (节).
 */
public class ClassC extends MultiLevelModel {
    private String name;

    {
        level = 2;
    }

    public ClassC(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
