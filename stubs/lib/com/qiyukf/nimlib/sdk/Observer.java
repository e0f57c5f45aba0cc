package com.qiyukf.nimlib.sdk;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): a listener for the events a service observes.
 */
public interface Observer<T> {
    void onEvent(T t);
}
