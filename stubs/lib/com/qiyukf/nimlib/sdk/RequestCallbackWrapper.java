package com.qiyukf.nimlib.sdk;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): receives the result code (200 on success), the result and any exception of a request.
 */
public abstract class RequestCallbackWrapper<T> {
    public abstract void onResult(int code, T result, Throwable exception);
}
