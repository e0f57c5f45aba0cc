/*
 * Holds one chapter's title, text and source link.
 */
package com.tg.bookreader.model.bean;

/**
 * 章节：标题、内容、链接
 */
public class Chapter {

    private String title;
    private String content;
    private String url;

    public Chapter(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Content is the only field that can change; title and url stay as they were passed to the
     * constructor.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }
}
