/*
 * Reads the screen size in pixels from a Context's display metrics and converts dp to px.
 */
package com.ixrolix.MU.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸工具。
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp → px with the system display density.
     */
    public static int dp2px(float dp) {
        // Uses system rather than context resources; adding 0.5 rounds to nearest, e.g. 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
