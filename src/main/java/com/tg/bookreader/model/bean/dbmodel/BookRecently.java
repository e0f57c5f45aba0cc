/*
 * Entity for the recently-read table. Each row has its own auto-increment id as key, while bookId
 * points to a book by its string id. The table has no unique constraint on BOOK_ID, so uniqueness
 * per book is not enforced by the database.
 */
package com.tg.bookreader.model.bean.dbmodel;

/**
 * 最近阅读表
 */
public class BookRecently {

    /**
     * Null until the row is inserted, then filled with the generated row id by
     * BookRecentlyDao.updateKeyAfterInsert.
     */
    private Long id;
    /**
     * Plain BOOK_ID column holding the book's string id; not a key in this table.
     */
    private String bookId;
    private String title;
    private String author;
    private String zhaiyao;
    private String img_url;
    private String book_status;
    /**
     * Backs a NOT NULL column, so an unset time is stored as 0.
     */
    private long time;// 阅读时间

    /**
     * Parameter order must match the BOOK_RECENTLY column order, because
     * BookRecentlyDao.readEntity calls this constructor by position.
     */
    public BookRecently(Long id, String bookId, String title, String author, String zhaiyao,
            String img_url, String book_status, long time) {
        this.id = id;
        this.bookId = bookId;
        this.title = title;
        this.author = author;
        this.zhaiyao = zhaiyao;
        this.img_url = img_url;
        this.book_status = book_status;
        this.time = time;
    }

    /**
     * Leaves id null, so an insert lets SQLite assign the row id.
     */
    public BookRecently() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
