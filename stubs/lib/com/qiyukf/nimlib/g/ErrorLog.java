package com.qiyukf.nimlib.g;

import android.util.Log;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): the SDK's error log.
 */
public final class ErrorLog {

    private ErrorLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
