/*
 * Serializable bean for one book category: its id, name, code, count and image link are all
 * strings set through setters after the default constructor, with no checks.
 */
package com.tg.bookreader.model.bean;

import com.tg.bookreader.model.base.BaseModel;

public class BookSort extends BaseModel {
    /**
     * 编码 code
     */
    private String call_index;
    /**
     * The count is kept as text, so callers must parse it before doing arithmetic.
     */
    private String newsCount;
    private String categoryImgUrl;

    public String getCall_index() {
        return call_index;
    }

    public void setCall_index(String call_index) {
        this.call_index = call_index;
    }

    public String getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(String newsCount) {
        this.newsCount = newsCount;
    }

    public String getCategoryImgUrl() {
        return categoryImgUrl;
    }

    public void setCategoryImgUrl(String categoryImgUrl) {
        this.categoryImgUrl = categoryImgUrl;
    }

    private String id;

    /**
     * Returns null until setId is called, since no field in this class has a default value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String category_name;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

}
