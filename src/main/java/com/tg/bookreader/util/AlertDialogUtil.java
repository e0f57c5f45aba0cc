/*
 * Shows a two-button alert dialog from string resource ids through a lazily created singleton
 * whose static builder is rebuilt on each getInstance call.
 */
package com.tg.bookreader.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

import com.tg.bookreader.R;

public class AlertDialogUtil {

    private static AlertDialogUtil mAlertDialogUtil;

    /**
     * Static and shared; showAlertDialog uses whichever builder the last getInstance call made.
     */
    public static android.app.AlertDialog.Builder builder;

    /**
     * getInstance must run first, since builder is only set there; message, negative and positive
     * are resource ids.
     */
    public void showAlertDialog(@Nullable int message, int negative, int positive, DialogInterface.OnClickListener negativecallBack, DialogInterface.OnClickListener positivecallBack) {
        builder.setMessage(message);
        builder.setNegativeButton(negative, negativecallBack);

        builder.setPositiveButton(positive, positivecallBack);

        builder.show();
    }

    public static AlertDialogUtil getInstance(Context context) {
        if (mAlertDialogUtil == null) {
            synchronized (AlertDialogUtil.class) {
                if (mAlertDialogUtil == null) {
                    mAlertDialogUtil = new AlertDialogUtil();
                }
            }
        }
        // 每次调用都用传入的界面新建builder，不沿用已关闭的界面
        builder = new android.app.AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        return mAlertDialogUtil;

    }
}
