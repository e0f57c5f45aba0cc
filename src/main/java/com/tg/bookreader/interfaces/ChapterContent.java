/*
 * Single-method callback delivering chapter content as one string.
 */
package com.tg.bookreader.interfaces;

public interface ChapterContent {
    void onChapterContent(String content);
}
