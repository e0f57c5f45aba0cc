/*
 * Shows short toasts through one static Toast created on first use from MyApplication.mContext, so
 * a new message replaces the visible toast's text instead of stacking another. A message equal to
 * the last text set on the toast is shown again only if more than 2000 ms separate this call from
 * the previous one. The int overload resolves a string resource and delegates.
 */
package com.tg.bookreader.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.tg.bookreader.MyApplication;

public class ToastUtils {

    protected static Toast toast = null;
    private static String oldMsg;
    private static long lastTime = 0;
    private static long thisTime = 0;

    public static void showToast(String s) {
        if (s == null || TextUtils.isEmpty(s)) {
            return;
        }

        if (toast == null) {
            toast = Toast.makeText(MyApplication.mContext, s, Toast.LENGTH_SHORT);
            toast.show();
            lastTime = System.currentTimeMillis();
        } else {
            thisTime = System.currentTimeMillis();
            if (s.equals(oldMsg)) {
                // LENGTH_SHORT是时长标志(0)，短提示约显示2秒
                if (thisTime - lastTime > 2000) {
                    toast.show();
                }
            } else {
                oldMsg = s;
                toast.setText(s);
                toast.show();
            }
        }
        lastTime = thisTime;
    }

    public static void showToast(int resId) {
        showToast(MyApplication.mContext.getString(resId));
    }
}
