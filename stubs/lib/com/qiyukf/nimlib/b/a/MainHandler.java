package com.qiyukf.nimlib.b.a;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): the handler on the main thread.
 */
public final class MainHandler {

    private MainHandler() {
    }

    public static Handler get(Context context) {
        return new Handler(context.getMainLooper());
    }
}
