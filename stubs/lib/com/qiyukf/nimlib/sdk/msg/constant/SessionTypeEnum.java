package com.qiyukf.nimlib.sdk.msg.constant;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): the kind of session a message belongs to; Ysf is a customer-service session.
 */
public enum SessionTypeEnum {
    Ysf
}
