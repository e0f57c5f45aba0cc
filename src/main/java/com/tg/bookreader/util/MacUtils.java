/*
 * Returns a device identifier cached in shared preferences. The first call takes ANDROID_ID, or a
 * random UUID when that is empty, and stores it. Each later call returns the stored value, even if
 * ANDROID_ID has since changed.
 */
package com.tg.bookreader.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.tg.bookreader.Constant;

import java.util.UUID;

/**
 * 设备号：ANDROID_ID，取不到时用一个随机 UUID，首次生成后存在 SP 里，之后不变。
 */
public class MacUtils {

    private static final String DEVICE_KEY = "device_no";

    public static String getUniqueDeviceNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE);
        String device = sp.getString(DEVICE_KEY, "");
        if (!TextUtils.isEmpty(device)) {
            return device;
        }
        device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(device)) {
            // Dashes are removed, leaving 32 hex characters.
            device = UUID.randomUUID().toString().replace("-", "");
        }
        // apply writes to disk in the background, but the value is already in the in-memory
        // preferences, so later calls in this process see it at once.
        sp.edit().putString(DEVICE_KEY, device).apply();
        return device;
    }
}
