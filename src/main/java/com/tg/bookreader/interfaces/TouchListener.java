/*
 * Navigation callbacks: page and chapter turns with Boolean results, a tap at x,y, and requests to
 * load adjacent pages or chapters.
 */
package com.tg.bookreader.interfaces;

public interface TouchListener {
    Boolean nextPage();

    Boolean prePage();

    Boolean nextChapter();

    Boolean preChapter();

    void center(int x, int y);

    void currentPage();

    boolean loadNextPage();

    void loadPreChapter();

    void loadNextChapter();

    boolean loadPrePage();

    void getPre(boolean isFail);

    void getNext(boolean isFail);
}
