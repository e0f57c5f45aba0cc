/*
 * Defines the custom JPush message permission name as a string constant.
 */
package com.tg.bookreader;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.tg.bookreader.permission.JPUSH_MESSAGE";
    }
}
