/*
 * Shows toasts by posting a runnable to one Handler, fetched from MainHandler.get on the first
 * show and reused after. init should run first, since every show hands the stored context to that
 * lookup; init keeps the application context, not the caller.
 */
package com.qiyukf.unicorn.f;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public final class ToastUtil {

    static Toast toast;
    private static Handler handler;
    static Context context;

    public static void init(Context context) {
        ToastUtil.context = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        getHandler(context).post(new TextToast(msg));
    }

    public static void showLongToast(int resId) {
        getHandler(context).post(new LongResToast(resId));
    }

    public static void showToast(int resId) {
        getHandler(context).post(new ResToast(resId));
    }

    private static Handler getHandler(Context context) {
        if (handler == null) {
            handler = com.qiyukf.nimlib.b.a.MainHandler.get(context);
        }
        return handler;
    }
}
