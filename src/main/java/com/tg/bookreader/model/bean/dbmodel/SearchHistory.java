package com.tg.bookreader.model.bean.dbmodel;

/**
 * 搜索历史表
 */
public class SearchHistory {

    /**
     * Null until the row is inserted, then filled with the generated row id by
     * SearchHistoryDao.updateKeyAfterInsert.
     */
    private Long id;
    private String name;// 搜索关键字
    private long time;// 搜索时间

    /**
     * Parameter order must match the SEARCH_HISTORY column order, because
     * SearchHistoryDao.readEntity calls this constructor by position.
     */
    public SearchHistory(Long id, String name, long time) {
        this.id = id;
        this.name = name;
        this.time = time;
    }

    public SearchHistory(String name, long time) {
        this.name = name;
        this.time = time;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
