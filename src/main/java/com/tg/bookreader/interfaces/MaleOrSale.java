/*
 * Single-method callback with no arguments, invoked through onchange.
 */
package com.tg.bookreader.interfaces;

public interface MaleOrSale {
    void onchange();
}
