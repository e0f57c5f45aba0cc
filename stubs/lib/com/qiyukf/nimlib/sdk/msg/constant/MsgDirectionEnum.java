package com.qiyukf.nimlib.sdk.msg.constant;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): whether a message was sent or received.
 */
public enum MsgDirectionEnum {
    Out,
    In
}
