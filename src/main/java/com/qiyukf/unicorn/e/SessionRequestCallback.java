/*
 * Finishes a session request for sessionId and message: in every case it clears the waiting state,
 * calls getUnreadCount on the unread-count manager and writes the outcome into result.success; on
 * code 200 it also stores session flag true and session state -1 in UnicornPrefs. Last, the
 * message status is updated whatever the code.
 */
package com.qiyukf.unicorn.e;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

final class SessionRequestCallback extends RequestCallbackWrapper<Void> {

    final SessionManager manager;

    final String sessionId;
    final IMMessage message;
    final com.qiyukf.unicorn.c.c.SessionRequestResult result;

    SessionRequestCallback(SessionManager manager, String sessionId, IMMessage message, com.qiyukf.unicorn.c.c.SessionRequestResult result) {
        this.manager = manager;
        this.sessionId = sessionId;
        this.message = message;
        this.result = result;
    }

    @Override
    public final void onResult(int code, Void data, Throwable exception) {
        // 200 表示请求成功
        if (code == 200) {
            manager.setWaiting(sessionId, message, false);
            com.qiyukf.unicorn.a.UnicornPrefs.putSessionFlag(sessionId, true);
            com.qiyukf.unicorn.a.UnicornPrefs.putSessionState(sessionId, -1);
            manager.unreadCountManager.getUnreadCount();

            result.success = true;
        } else {
            manager.setWaiting(sessionId, message, false);
            manager.unreadCountManager.getUnreadCount();

            result.success = false;
        }
        // 更新消息状态
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message, true);
    }
}
