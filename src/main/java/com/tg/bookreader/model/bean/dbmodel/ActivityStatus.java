/*
 * Holds one row of the ACTIVITY_STATUS table: a call index, a finished flag, a link, an integer
 * show value and a numeric id. ActivityStatusDao builds it through the five-argument constructor
 * and writes it back through the getters.
 */
package com.tg.bookreader.model.bean.dbmodel;

import com.tg.bookreader.model.base.BaseModel;

/**
 *  activity 显示状态
 */
public class ActivityStatus extends BaseModel{

    private static final long serialVersionUID = 1L;

    /**
     * Argument order matches the column order ActivityStatusDao reads, with id last.
     */
    public ActivityStatus(String callIndex, boolean isFinish, String linkUrl,int isShow,Long id) {
        this.callIndex = callIndex;
        this.isFinish = isFinish;
        this.linkUrl = linkUrl;
        this.isShow = isShow;
        this.id = id;
    }

    public ActivityStatus() {
    }

    private String callIndex;
    private boolean isFinish;
    private String linkUrl;
    private int    isShow;
    /**
     * Null until the row is inserted; after insert the DAO stores the SQLite row id here.
     */
    private Long   id;

    public String getCallIndex() {
        return callIndex;
    }

    public void setCallIndex(String callIndex) {
        this.callIndex = callIndex;
    }

    public boolean getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
