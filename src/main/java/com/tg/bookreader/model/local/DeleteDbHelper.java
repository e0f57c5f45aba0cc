/*
 * Delete operations on the local book database; LocalRepository implements them on its greenDAO
 * session, removing single rows by key or clearing whole tables.
 */
package com.tg.bookreader.model.local;

import com.tg.bookreader.model.bean.dbmodel.Book;

import java.util.List;

public interface DeleteDbHelper {
    //删除书籍
    void deleteBook(Book book);

    void deleteBookList(List<Book> books);

    //清空搜索历史表
    void clearSearchHistory();

    //清空最近阅读
    void clearBookRecently();

    void deleteBookRecently(Long key);

    //清空缓存表
    void deleteActivityStatus();


}
