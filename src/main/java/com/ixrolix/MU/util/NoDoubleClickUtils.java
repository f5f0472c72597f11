/*
 * Debounces taps: isDoubleClick returns true if the previous call came within 1000 ms, and each
 * call, even a rejected one, restarts that window.
 */
package com.ixrolix.MU.util;

public class NoDoubleClickUtils {

    private static long lastClickTime;
    private final static int SPACE_TIME = 1000;

    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick2 = false;
        } else {
            isClick2 = true;
        }
        lastClickTime = currentTime;
        return isClick2;
    }

}
