package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nim.uikit.ImageLoaderKit;
import com.qiyukf.unicorn.e.h;

/**
 * Plain stand-in for the Qiyu customer-service SDK's Unicorn (com.qiyukf, not served here; its
 * service can't be reached): the service is never available, so no chat opens, and the unread count,
 * kept by the SDK's unread manager, stays 0.
 */
public final class Unicorn {

    private static h unreadManager;

    private Unicorn() {
    }

    public static void init(Context context) {
        ImageLoaderKit.init(context);
        com.qiyukf.unicorn.f.h.a(context);
        unreadManager();
    }

    public static boolean isServiceAvailable() {
        return false;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        com.qiyukf.unicorn.f.h.a(context);
        com.qiyukf.unicorn.f.h.a("客服暂不可用");
    }

    /**
     * Adds the listener (register true) or removes it (false).
     */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean register) {
        h manager = unreadManager();
        synchronized (manager.c) {
            if (register) {
                if (!manager.c.contains(listener)) {
                    manager.c.add(listener);
                }
            } else {
                manager.c.remove(listener);
            }
        }
    }

    private static synchronized h unreadManager() {
        if (unreadManager == null) {
            unreadManager = new h();
        }
        return unreadManager;
    }
}
