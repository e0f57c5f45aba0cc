package com.qiyukf.unicorn.c.c;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): the attachment telling which staff member joined a session (c their id, f their name).
 */
public class a {
    public String c;
    public String f;
}
