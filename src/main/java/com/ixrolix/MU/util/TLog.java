/*
 * Logs at info level only while the public static DEBUG flag is true; it starts false.
 */
package com.ixrolix.MU.util;

import android.util.Log;

public class TLog {
    public static final String LOG_TAG = "MU";
    public static boolean DEBUG = false;

    public static void log(String log) {
        log(LOG_TAG, log);
    }

    public static void log(String tag, String log) {
        if (DEBUG) Log.i(tag, log);
    }
}
