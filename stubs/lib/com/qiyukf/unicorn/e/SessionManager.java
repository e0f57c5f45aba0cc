package com.qiyukf.unicorn.e;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the Qiyu customer-service SDK's session manager (com.qiyukf, not served here;
 * its service can't be reached): no session is ever opened, so it holds no session and no message
 * waits on it.
 */
public final class SessionManager {

    // 会话 id → 会话信息
    public final Map<String, Session> sessions = new HashMap<>();
    // 未读数管理
    public UnreadCountManager unreadCountManager;

    /**
     * Marks whether the session's message still waits on a request.
     */
    public final void setWaiting(String sessionId, IMMessage message, boolean waiting) {
    }

    /**
     * Called with the first of each batch of received customer-service messages.
     */
    static void onMessagesReceived(IMMessage message) {
    }

    /**
     * A session: staffAccount is the staff account serving it.
     */
    public static final class Session {
        public String staffAccount;
    }
}
