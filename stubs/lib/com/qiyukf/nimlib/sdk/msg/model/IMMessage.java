package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): one message of a session.
 */
public interface IMMessage {
    String getSessionId();

    SessionTypeEnum getSessionType();

    MsgDirectionEnum getDirect();

    Object getAttachment();

    void setFromAccount(String account);
}
