/*
 * Read queries on the local database, implemented by LocalRepository; lists come back newest
 * first, and search history and recent reading are capped at twenty rows.
 */
package com.tg.bookreader.model.local;

import com.tg.bookreader.model.bean.dbmodel.ActivityStatus;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.model.bean.dbmodel.BookRecently;
import com.tg.bookreader.model.bean.dbmodel.SearchHistory;

import java.util.HashMap;
import java.util.List;

/**
 * desc   :数据库的查询
 */
public interface GetDbHelper {
    // 获得书籍表
    List<Book> getBookList();

    Book getBook(String id);

    List<SearchHistory> getSearchHistory();

    List<BookRecently> getBookRecently();

    /**
     * Keyed by each row's call index.
     */
    HashMap<String, ActivityStatus> getActivityStatusAll();

    BookChapter getBookChapter(String bookId);

}
