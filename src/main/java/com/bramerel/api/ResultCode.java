package com.bramerel.api;

/**
 * Status codes in the "statusCode" field of every server response.
 */
public class ResultCode {
    //成功
    public static final int STATUS_SUCCESS = 200;

    //失败
    public static final int STATUS_FAIL = 500;

    //Token失效
    public static final int TOKEN_INVALID = 401;
}
