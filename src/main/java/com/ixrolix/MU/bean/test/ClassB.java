package com.ixrolix.MU.bean.test;

import com.ixrolix.MU.widget.multilevellist.MultiLevelModel;

/**
 * MultiLevelTestAdapter 的第 1 级 (章).
 */
public class ClassB extends MultiLevelModel {
    private String label;

    {
        level = 1;
    }

    public ClassB(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
