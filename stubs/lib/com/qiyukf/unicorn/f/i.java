package com.qiyukf.unicorn.f;

import android.widget.Toast;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): shows a string resource as a short toast, replacing the one showing.
 */
final class i implements Runnable {

    private final int resId;

    i(int resId) {
        this.resId = resId;
    }

    @Override
    public void run() {
        show(Toast.makeText(h.a_3, resId, Toast.LENGTH_SHORT));
    }

    /**
     * Shows the toast in place of the one showing (i, j and k all show through here).
     */
    static void show(Toast toast) {
        if (h.c != null) {
            h.c.cancel();
        }
        h.c = toast;
        toast.show();
    }
}
