/*
 * Plain stand-in for Umeng's UMConfigure (the served com.umeng.umsdk:common fails bytecode verification on
 * the test JVM); an analytics service can't run here, so init only logs the call.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init " + context.getPackageName() + " type " + deviceType);
    }
}
