/*
 * Declares the two setup hooks, initData and initView, that an implementer supplies.
 */
package com.ixrolix.MU.interf;

/**
 * 初始化view
 */
public interface BaseViewInterface {

    void initData();

    void initView();
}
