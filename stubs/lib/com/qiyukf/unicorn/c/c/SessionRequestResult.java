package com.qiyukf.unicorn.c.c;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): the result of a session request (whether it succeeded).
 */
public class SessionRequestResult {
    public boolean success;
}
