/*
 * Write operations on the local database, implemented by LocalRepository as upserts: each save
 * first looks up an existing row by its key and updates selected fields, otherwise it inserts the
 * new row.
 */
package com.tg.bookreader.model.local;

import com.tg.bookreader.model.bean.dbmodel.ActivityStatus;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.model.bean.dbmodel.BookRecently;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.model.bean.dbmodel.SearchHistory;

import java.util.List;

/**
 * 数据库的保存
 */
public interface SaveDbHelper {

    void saveBook(Book book);

    void updateLocalBook(String bookid, int isLocal);

    void saveBookList(List<Book> books);

    void saveSearchHistory(SearchHistory searchHistory);

    void saveBookRecently(BookRecently book);

    void saveActivityStatus(ActivityStatus activitys);

    void saveBookChapter(BookChapter bookChapter);

    /**
     * Both partial chapter updates here change only an existing chapter row and do nothing when
     * the book id has no row.
     */
    void saveBookChapterForCataluage(String bookId, BookSource bookSource, String bookContent);

    void saveBookChapterForPostion(String bookId, int postion, int pageindex);

}
