/*
 * Declares what a tab label supports: scroll progress, text and data refresh.
 */
package com.ixrolix.MU.widget;

public interface TabView {

    void onScroll(float percent);

    void setText(String text);

    void notifyData(boolean autoEnlarged);
}
