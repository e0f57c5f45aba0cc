/*
 * Thin wrappers over android.util.Log at debug and error level, all using one fixed tag.
 */
package com.tg.bookreader.util;

import android.util.Log;

/**
 * 日志工具，统一 TAG；null 信息也能打印。
 */
public class LogUtils {

    private static final String TAG = "bookreader";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
