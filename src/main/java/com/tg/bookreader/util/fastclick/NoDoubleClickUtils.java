package com.tg.bookreader.util.fastclick;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class NoDoubleClickUtils {

    // 两次点击的最小间隔（毫秒）
    private static final int SPACE_TIME = 500;
    private static long lastClickTime;

    /**
     * True when this click comes within SPACE_TIME after the last accepted one; only accepted
     * clicks move the mark.
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime = SystemClock.elapsedRealtime();
        if (lastClickTime > 0 && currentTime >= lastClickTime && currentTime - lastClickTime < SPACE_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
