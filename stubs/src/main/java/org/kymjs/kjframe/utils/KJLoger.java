// Stand-in for kjframe: its debug log switch; nothing here logs.
package org.kymjs.kjframe.utils;

public class KJLoger {
    public static void openDebutLog(boolean debug) {
    }
}
