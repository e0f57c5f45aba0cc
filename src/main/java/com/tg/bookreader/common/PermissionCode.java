/*
 * Holds two distinct int codes, 0 and 1, one per permission kind.
 */
package com.tg.bookreader.common;

public class PermissionCode {
    //文件读写权限
    public static final int WRITE_EXTERNAL_STORAGE = 0;
    //手机状态
    public static final int READ_PHONE_STATE = 1;
}
