/*
 * Plain stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common is served, but its classes
 * fail bytecode verification on the test JVM). An analytics service can't run here: this only logs the
 * calls the app makes.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onProfileSignIn(String provider, String puid) {
        Log.d(TAG, "sign in " + provider + " " + puid);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "sign off");
    }

    public static void reportError(Context context, String error) {
        Log.e(TAG, "error " + error);
    }
}
