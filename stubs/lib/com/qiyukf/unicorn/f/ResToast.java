package com.qiyukf.unicorn.f;

import android.widget.Toast;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): shows a string resource as a short toast, replacing the one showing.
 */
final class ResToast implements Runnable {

    private final int resId;

    ResToast(int resId) {
        this.resId = resId;
    }

    @Override
    public void run() {
        show(Toast.makeText(ToastUtil.context, resId, Toast.LENGTH_SHORT));
    }

    /**
     * Shows the toast in place of the one showing (ResToast, LongResToast and TextToast all show through here).
     */
    static void show(Toast toast) {
        if (ToastUtil.toast != null) {
            ToastUtil.toast.cancel();
        }
        ToastUtil.toast = toast;
        toast.show();
    }
}
