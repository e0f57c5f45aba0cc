/*
 * Single-method callback reporting a boolean result through wxShareListener.
 */
package com.tg.bookreader.interfaces;

public interface ShareListener {
    void wxShareListener(boolean flag);
}
