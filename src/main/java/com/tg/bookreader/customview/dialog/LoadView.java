/*
 * Modal loading dialog that shows the view_load layout on a transparent window.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tg.bookreader.R;

/**
 * 请求中的加载框：show() 打开，请求结束后 dismiss()。
 */
public class LoadView extends BaseDialog {

    public LoadView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = getLayoutInflater().inflate(R.layout.view_load, null);
        setContentView(view);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        // The window background is transparent, so only the layout's own content shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
