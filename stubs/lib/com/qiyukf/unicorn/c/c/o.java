package com.qiyukf.unicorn.c.c;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): an attachment that stays from the sender it came with.
 */
public class o {
}
