/*
 * Groups a category name with a list of help entries.
 */
package com.tg.bookreader.model.bean;

import java.util.ArrayList;

public class HelperCenter {

    /**
     * 分类名称
     */
    private String categoryName;

    /**
     * 帮助列表
     */
    private ArrayList<HelpContentDTO> helpContentList;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Creates and stores an empty list when none is set, so the result is never null and callers
     * can add to it directly.
     */
    public ArrayList<HelpContentDTO> getHelpList() {
        if (helpContentList == null) {
            this.helpContentList = new ArrayList<>();
        }
        return helpContentList;
    }

    public void setHelpList(ArrayList<HelpContentDTO> helpList) {
        this.helpContentList = helpList;
    }
}
