package com.qiyukf.unicorn.c.c;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): the result of a session request (d whether it succeeded).
 */
public class e {
    public boolean d;
}
