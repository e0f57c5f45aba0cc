/*
 * Single-method callback that passes an integer ID to its implementer.
 */
package com.tg.bookreader.interfaces;

public interface CacheChapterListener {
    public void onCacheChapterListener(int ID);
}
