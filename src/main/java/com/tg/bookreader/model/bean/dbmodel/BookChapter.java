/*
 * Models a stored chapter keyed by a string id, with its fetched text, a scroll position, a page
 * index and the BookSource it came from. BookSourceCatConverter turns that BookSource into JSON
 * text and back, so BookChapterDao can keep it in a single TEXT column.
 */
package com.tg.bookreader.model.bean.dbmodel;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 章节表，书源以 json 形式存储
 */
public class BookChapter {
    private static final long serialVersionUID = 1L;

    private String            id;

    private String chapterContent;// 爬到的章节内容

    private int postion;// 内容滑动距离

    private int pageindex;

    private BookSource bookSource;// 对应的书源json

    /**
     * BookChapterDao uses this for the bookSource column. A null value passes through as null in
     * both directions, and each call builds its own Gson instance.
     */
    public static class BookSourceCatConverter implements PropertyConverter<BookSource, String> {

        @Override
        public BookSource convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            } else {
                Gson gson = new Gson();
                // Fields missing from the JSON keep their defaults, so rows saved before a field
                // existed still load, with that field null.
                return gson.fromJson(databaseValue, BookSource.class);
            }
        }

        @Override
        public String convertToDatabaseValue(BookSource entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                Gson gson = new Gson();
                return gson.toJson(entityProperty);
            }
        }
    }

    public BookChapter(String id, String chapterContent, int postion, int pageindex,
            BookSource bookSource) {
        this.id = id;
        this.chapterContent = chapterContent;
        this.postion = postion;
        this.pageindex = pageindex;
        this.bookSource = bookSource;
    }

    public BookChapter() {
    }

    /**
     * Leaves chapterContent and bookSource null, which the DAO stores as NULL columns.
     */
    public BookChapter(String id, int postion, int pageindex) {
        this.id = id;
        this.postion = postion;
        this.pageindex = pageindex;
    }

    /**
     * Here postion and pageindex stay 0.
     */
    public BookChapter(String id, BookSource bookSource) {
        this.id = id;
        this.bookSource = bookSource;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChapterContent() {
        return chapterContent;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public BookSource getBookSource() {
        return bookSource;
    }

    public void setBookSource(BookSource bookSource) {
        this.bookSource = bookSource;
    }

}
