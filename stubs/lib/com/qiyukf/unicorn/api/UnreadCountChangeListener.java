package com.qiyukf.unicorn.api;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): told the new unread count of customer-service messages.
 */
public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
