// Stand-in for kjframe: its debug log switch.
package org.kymjs.kjframe.utils;

public class KJLoger {
    public static boolean IS_DEBUG;

    public static void openDebutLog(boolean debug) {
        IS_DEBUG = debug;
    }
}
