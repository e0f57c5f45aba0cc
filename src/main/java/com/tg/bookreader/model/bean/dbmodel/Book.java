/*
 * Entity for the bookshelf table, keyed by the book's own string id rather than a generated row
 * id. BookDao binds these fields to statement positions and reads them back from cursor columns by
 * index, so fields, constructor parameters and BookDao.Properties must stay in one order.
 */
package com.tg.bookreader.model.bean.dbmodel;

import com.tg.bookreader.model.base.BaseModel;

/**
 * 书架书籍表，字段名与接口 json 一致
 */
public class Book extends BaseModel {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key of BOOK and never generated by the database; it must be set before insert,
     * because the ID column is NOT NULL.
     */
    private String id;
    private String title;
    private String author;
    private String zhaiyao;// 简介
    private String img_url;
    private String book_status;
    private String category_name;
    /**
     * Backs an INTEGER NOT NULL column; a Book built with the no-arg constructor stores 0 here.
     */
    private int islocal;// 1 = 已加入云书架
    /**
     * Also NOT NULL in the table; it stays 0 when never set.
     */
    private long time;// 加入/更新书架时间

    /**
     * Parameter order must match the BOOK column order, because BookDao.readEntity calls this
     * constructor by position.
     */
    public Book(String id, String title, String author, String zhaiyao, String img_url,
            String book_status, String category_name, int islocal, long time) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.zhaiyao = zhaiyao;
        this.img_url = img_url;
        this.book_status = book_status;
        this.category_name = category_name;
        this.islocal = islocal;
        this.time = time;
    }

    /**
     * Leaves every field null or 0; callers then fill it through the setters.
     */
    public Book() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getZhaiyao() {
        return zhaiyao;
    }

    public void setZhaiyao(String zhaiyao) {
        this.zhaiyao = zhaiyao;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getBook_status() {
        return book_status;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getIslocal() {
        return islocal;
    }

    public void setIslocal(int islocal) {
        this.islocal = islocal;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
