package cn.jpush.android.api;

import android.content.Context;

/**
 * Plain stand-in for JPush's Android client JPushInterface (cn.jpush.android, not served here: Maven
 * Central's io.github.jpush:jiguang-sdk is the server-side REST client; the push service can't be
 * reached): setting the alias does nothing; notifications are delivered by
 * broadcasting JPush's intent actions to the app's receiver.
 */
public class JPushInterface {

    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
