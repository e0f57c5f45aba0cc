package com.qiyukf.unicorn.f;

import android.widget.Toast;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): shows a text as a short toast, replacing the one showing.
 */
final class k implements Runnable {

    private final String msg;

    k(String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        i.show(Toast.makeText(h.a_3, msg, Toast.LENGTH_SHORT));
    }
}
