package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): one entry of the recent-contact list, with its unread count.
 */
public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    int getUnreadCount();
}
