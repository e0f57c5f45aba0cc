package com.tg.bookreader.model.bean;

/**
 * Paging info of a list response. A new Page starts at index 0, so the first request asks for
 * page 1.
 */
public class Page {

    private int pageindex;

    public int getPageindex() {
        return pageindex;
    }
}
