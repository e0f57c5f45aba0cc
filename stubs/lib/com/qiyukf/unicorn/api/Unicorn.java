package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nim.uikit.ImageLoaderKit;
import com.qiyukf.unicorn.e.UnreadCountManager;

/**
 * Plain stand-in for the Qiyu customer-service SDK's Unicorn (com.qiyukf, not served here; its
 * service can't be reached): the service is never available, so no chat opens, and the unread count,
 * kept by the SDK's unread manager, stays 0.
 */
public final class Unicorn {

    private static UnreadCountManager unreadManager;

    private Unicorn() {
    }

    public static void init(Context context) {
        ImageLoaderKit.init(context);
        com.qiyukf.unicorn.f.ToastUtil.init(context);
        unreadManager();
    }

    public static boolean isServiceAvailable() {
        return false;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        com.qiyukf.unicorn.f.ToastUtil.init(context);
        com.qiyukf.unicorn.f.ToastUtil.showToast("客服暂不可用");
    }

    /**
     * Adds the listener (register true) or removes it (false).
     */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean register) {
        UnreadCountManager manager = unreadManager();
        synchronized (manager.listeners) {
            if (register) {
                if (!manager.listeners.contains(listener)) {
                    manager.listeners.add(listener);
                }
            } else {
                manager.listeners.remove(listener);
            }
        }
    }

    private static synchronized UnreadCountManager unreadManager() {
        if (unreadManager == null) {
            unreadManager = new UnreadCountManager();
        }
        return unreadManager;
    }
}
