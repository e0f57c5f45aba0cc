package com.qiyukf.unicorn.c.c;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): the attachment telling which staff member joined a session (their id and name).
 */
public class AddStaffAttachment {
    public String staffId;
    public String staffName;
}
