package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): the message service, as NIMClient.getService(MsgService.class) returns it.
 */
public interface MsgService {
    void updateMessage(IMMessage message, boolean notify);

    void updateIMMessageStatus(IMMessage message, boolean notify);
}
