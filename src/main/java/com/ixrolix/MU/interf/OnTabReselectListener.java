/*
 * Single-method callback, onTabReselect, which takes no arguments and returns nothing.
 */
package com.ixrolix.MU.interf;

public interface OnTabReselectListener {
    void onTabReselect();
}
