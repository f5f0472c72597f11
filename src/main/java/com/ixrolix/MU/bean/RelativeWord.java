package com.ixrolix.MU.bean;

import java.util.ArrayList;

/**
 * 搜索联想词 (Search/relatedWord)
 */
public class RelativeWord {
    private ArrayList<String> result;

    public ArrayList<String> getResult() {
        return result;
    }
}
