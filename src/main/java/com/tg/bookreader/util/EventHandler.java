/*
 * Opens MainActivity from any context, and holds a shared Handler whose callback handles no
 * message.
 */
package com.tg.bookreader.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tg.bookreader.MyApplication;
import com.tg.bookreader.activity.MainActivity;

/**
 * 事件中心
 */
public class EventHandler {

    /**
     * Created on the thread that first loads this class, and uses that thread's Looper.
     */
    public static Handler baseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    public static void ToLogin() {
        Intent intent = new Intent(MyApplication.mContext, MainActivity.class);
        // NEW_TASK is needed because the application context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.mContext.startActivity(intent);
    }

    /**
     * Same as ToLogin(Context); starts MainActivity in the caller's own task.
     */
    public static void ToLogin(Context mContext, String flag) {
        mContext.startActivity(new Intent(mContext, MainActivity.class));
    }


    public static void ToLogin(Context mContext) {
        mContext.startActivity(new Intent(mContext, MainActivity.class));
    }
}
