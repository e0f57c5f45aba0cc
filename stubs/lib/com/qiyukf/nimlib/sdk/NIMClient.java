package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Qiyu/NIM SDK's NIMClient (com.qiyukf, not served here; its message server
 * can't be reached): the services keep their observers, but no message or contact ever arrives, and
 * there is no local message store to update.
 */
public final class NIMClient {

    private static final List<Observer<List<RecentContact>>> recentContactObservers = new ArrayList<>();

    private static final MsgServiceObserve msgServiceObserve = (observer, register) -> {
        synchronized (recentContactObservers) {
            if (register) {
                recentContactObservers.add(observer);
            } else {
                recentContactObservers.remove(observer);
            }
        }
    };

    private static final MsgService msgService = new MsgService() {
        @Override
        public void updateMessage(IMMessage message, boolean notify) {
        }

        @Override
        public void updateIMMessageStatus(IMMessage message, boolean notify) {
        }
    };

    private NIMClient() {
    }

    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgServiceObserve.class) {
            return clazz.cast(msgServiceObserve);
        }
        if (clazz == MsgService.class) {
            return clazz.cast(msgService);
        }
        return null;
    }
}
