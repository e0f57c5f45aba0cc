/*
 * Static helpers that read screen size, density and the status bar height from the context's
 * resources and window service.
 */
package com.tg.bookreader.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * 屏幕尺寸、状态栏高度与 dp 换算。
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest instead of truncating: 10dp at density 2.75 is 27.5, giving
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidthPixels(Context context) {
        // The metrics size can leave out system bars such as the navigation bar, unlike
        // getScreenRealWH.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕真实宽高（含导航栏）
     */
    public static Point getScreenRealWH(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            // Without a window service it falls back to the metrics size, which may be smaller
            // than the real screen.
            point.set(getScreenWidthPixels(context), getScreenHeightPixels(context));
        }
        return point;
    }

    /**
     * 状态栏高度，取不到时为 0
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, which gives the 0
        // result.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
