/*
 * Dialog base for this package that hides the title divider and declines to show once its activity
 * is finishing. Every constructor stores the context and then runs hideBlueLine.
 */
package com.tg.bookreader.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract class BaseDialog extends Dialog {

    private Context ctx;

    public BaseDialog(@NonNull Context context) {
        super(context);
        ctx=context;
        hideBlueLine();
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        ctx=context;
        hideBlueLine();
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        ctx=context;
        hideBlueLine();
    }

    private void hideBlueLine() {
        // The divider id is looked up by name. If it is missing, the lookup or the
        // setBackgroundColor call throws, and that exception is swallowed so the dialog is still
        // built.
        try {
            // Get Dialog Title DividerId
            int dividerId = getContext().getResources()
                    .getIdentifier("android:id/titleDivider", null, null);
            View titleDivider = findViewById(dividerId);
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        // ctx must be an Activity, since the cast fails for any other context. A show call on a
        // finishing activity is silently skipped.
        if(!((Activity)ctx).isFinishing())
            super.show();
    }
}
