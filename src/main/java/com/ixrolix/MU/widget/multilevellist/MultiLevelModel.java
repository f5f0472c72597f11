package com.ixrolix.MU.widget.multilevellist;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of a MultiLevelAdapter: its level (0 = top) and its child items.
 */
public class MultiLevelModel {

    protected int level;
    protected List<MultiLevelModel> children = new ArrayList<>();

    public int getLevel() {
        return level;
    }

    /** The child items, to be filled by the caller. */
    public List<MultiLevelModel> getChildren() {
        return children;
    }
}
