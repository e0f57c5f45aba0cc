/*
 * Three-value flag naming a page slot: pre, current or next.
 */
package com.tg.bookreader.domain;

public enum BookPageFlag {

	pre,current,next;
}
