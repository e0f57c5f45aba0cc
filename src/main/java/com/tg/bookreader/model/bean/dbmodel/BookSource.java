/*
 * Describes one place a book can be fetched from: the page address, start and end markers around
 * the chapter list and around chapter content, display data such as an image and status, the
 * newest chapter seen with its link and time, a charset and the callIndex value. BookChapter
 * embeds it, and BookSourceCatConverter stores it as Gson JSON, so the field names below are the
 * keys written into the BOOK_CHAPTER.BOOK_SOURCE column.
 */
package com.tg.bookreader.model.bean.dbmodel;

import com.tg.bookreader.model.base.BaseModel;

/**
 * 书源表的存储
 */
public class BookSource extends BaseModel{

    /**
     * Every field is a string, including times and status, so Gson writes and reads them as JSON
     * strings with no parsing or checking here.
     */
    private String id;
    private String url;
    /**
     * Renaming any field changes its JSON key. Chapters already saved would then load with that
     * field null, because Gson matches keys by field name.
     */
    private String list_start_tag;
    private String list_end_tag;
    private String content_start_tag;
    private String content_end_tag;
    private String source_url;
    private String source_img;
    private String source_status;
    private String latest_chapter;
    private String latest_chapter_url;
    private String latest_time;
    private String charset;// 字符集
    private String callIndex;// 回调索引

    /**
     * Takes every field in declaration order. An all-null BookSource still serializes, to {},
     * because Gson skips null fields by default.
     */
    public BookSource(String id, String url, String list_start_tag, String list_end_tag,
            String content_start_tag, String content_end_tag, String source_url, String source_img,
            String source_status, String latest_chapter, String latest_chapter_url,
            String latest_time, String charset, String callIndex) {
        this.id = id;
        this.url = url;
        this.list_start_tag = list_start_tag;
        this.list_end_tag = list_end_tag;
        this.content_start_tag = content_start_tag;
        this.content_end_tag = content_end_tag;
        this.source_url = source_url;
        this.source_img = source_img;
        this.source_status = source_status;
        this.latest_chapter = latest_chapter;
        this.latest_chapter_url = latest_chapter_url;
        this.latest_time = latest_time;
        this.charset = charset;
        this.callIndex = callIndex;
    }

    /**
     * Lets callers create an empty instance and fill it through the setters; Gson also uses a
     * no-argument constructor when one exists.
     */
    public BookSource() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getList_start_tag() {
        return list_start_tag;
    }

    public void setList_start_tag(String list_start_tag) {
        this.list_start_tag = list_start_tag;
    }

    public String getList_end_tag() {
        return list_end_tag;
    }

    public void setList_end_tag(String list_end_tag) {
        this.list_end_tag = list_end_tag;
    }

    public String getContent_start_tag() {
        return content_start_tag;
    }

    public void setContent_start_tag(String content_start_tag) {
        this.content_start_tag = content_start_tag;
    }

    public String getContent_end_tag() {
        return content_end_tag;
    }

    public void setContent_end_tag(String content_end_tag) {
        this.content_end_tag = content_end_tag;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getSource_img() {
        return source_img;
    }

    public void setSource_img(String source_img) {
        this.source_img = source_img;
    }

    public String getSource_status() {
        return source_status;
    }

    public void setSource_status(String source_status) {
        this.source_status = source_status;
    }

    public String getLatest_chapter() {
        return latest_chapter;
    }

    public void setLatest_chapter(String latest_chapter) {
        this.latest_chapter = latest_chapter;
    }

    public String getLatest_chapter_url() {
        return latest_chapter_url;
    }

    public void setLatest_chapter_url(String latest_chapter_url) {
        this.latest_chapter_url = latest_chapter_url;
    }

    public String getLatest_time() {
        return latest_time;
    }

    public void setLatest_time(String latest_time) {
        this.latest_time = latest_time;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getCallIndex() {
        return callIndex;
    }

    public void setCallIndex(String callIndex) {
        this.callIndex = callIndex;
    }

}
