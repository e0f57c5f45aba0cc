package com.qiyukf.unicorn.f;

import android.widget.Toast;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): shows a string resource as a long toast, replacing the one showing.
 */
final class j implements Runnable {

    private final int resId;

    j(int resId) {
        this.resId = resId;
    }

    @Override
    public void run() {
        i.show(Toast.makeText(h.a_3, resId, Toast.LENGTH_LONG));
    }
}
