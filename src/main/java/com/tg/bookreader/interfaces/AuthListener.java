/*
 * Single-method callback that hands a code string to wxLoginSuccess.
 */
package com.tg.bookreader.interfaces;

public interface AuthListener {
    void wxLoginSuccess(String code);
}
