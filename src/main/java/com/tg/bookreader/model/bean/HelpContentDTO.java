/*
 * Holds one help question and its answer, plus the name of the category it belongs to.
 */
package com.tg.bookreader.model.bean;

/**
 * 帮助内容
 */
public class HelpContentDTO {

    private String contentTitle;// 问题
    private String contents;// 回答
    private String parentTitle;// 所属分类名，本地设置

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContents() {
        return contents;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    /**
     * The only setter, so parentTitle is the only field that code can change after construction.
     */
    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }
}
