package com.ixrolix.MU.bean.test;

import com.ixrolix.MU.widget.multilevellist.MultiLevelModel;

/**
 * MultiLevelTestAdapter 的第 3 级 (内容).
 */
public class ClassD extends MultiLevelModel {
    private String name;

    {
        level = 3;
    }

    public ClassD(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
