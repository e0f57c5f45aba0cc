package com.qiyukf.unicorn.f;

import android.widget.Toast;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): shows a string resource as a long toast, replacing the one showing.
 */
final class LongResToast implements Runnable {

    private final int resId;

    LongResToast(int resId) {
        this.resId = resId;
    }

    @Override
    public void run() {
        ResToast.show(Toast.makeText(ToastUtil.context, resId, Toast.LENGTH_LONG));
    }
}
