/*
 * PopupWindow built with a fixed width and height, adding nothing else.
 */
package com.ixrolix.MU.widget;

import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(int width, int height) {
        super(width, height);
    }
}
