/*
 * Single-method callback with one no-argument method, send.
 */
package com.tg.bookreader.interfaces;

public interface WxLoginStatus {
    void send();
}
