/*
 * Declares the custom JPush message permission name as a string constant.
 */
package com.ixrolix.MU;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.ixrolix.MU.permission.JPUSH_MESSAGE";
    }
}
