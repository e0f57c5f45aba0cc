package com.qiyukf.nimlib.log;

import android.util.Log;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): the SDK's info log.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
