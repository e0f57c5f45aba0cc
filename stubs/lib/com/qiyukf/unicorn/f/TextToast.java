package com.qiyukf.unicorn.f;

import android.widget.Toast;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): shows a text as a short toast, replacing the one showing.
 */
final class TextToast implements Runnable {

    private final String msg;

    TextToast(String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        ResToast.show(Toast.makeText(ToastUtil.context, msg, Toast.LENGTH_SHORT));
    }
}
