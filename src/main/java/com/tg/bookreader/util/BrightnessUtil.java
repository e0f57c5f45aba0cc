/*
 * Reads the system brightness setting and applies a brightness only to the given activity's
 * window, scaling the 0 to 255 value to the window's 0 to 1 range.
 */
package com.tg.bookreader.util;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 阅读页亮度：读系统亮度（0-255），只改当前窗口的亮度，不改系统设置。
 */
public class BrightnessUtil {

    public static int getScreenBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 0 is raised to 1, so the window gets 1/255 rather than 0; 255 gives 1.0.
        lp.screenBrightness = Math.max(brightness, 1) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
