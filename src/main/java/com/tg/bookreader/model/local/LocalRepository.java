/*
 * Single local data store over the greenDAO session obtained once from DaoDbHelper, implementing
 * the save, query and delete contracts for books, search history, recent reading, activity status
 * and chapter progress. Saves are upserts keyed on one column, and time stamps written on save
 * drive the newest-first order of the list queries. Callers get the one shared instance through
 * getInstance, which creates it lazily.
 */
package com.tg.bookreader.model.local;

import android.util.Log;

import com.tg.bookreader.model.bean.dbmodel.ActivityStatus;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.model.bean.dbmodel.BookRecently;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.model.bean.dbmodel.SearchHistory;
import com.tg.bookreader.model.gen.ActivityStatusDao;
import com.tg.bookreader.model.gen.BookChapterDao;
import com.tg.bookreader.model.gen.BookDao;
import com.tg.bookreader.model.gen.BookRecentlyDao;
import com.tg.bookreader.model.gen.DaoSession;
import com.tg.bookreader.model.gen.SearchHistoryDao;

import java.util.HashMap;
import java.util.List;

/**
 * desc   : 本地数据仓库
 */
public class LocalRepository implements SaveDbHelper, GetDbHelper, DeleteDbHelper {
    private static final String TAG = "LocalRepository";

    /**
     * volatile so that a thread seeing a non-null reference in the unlocked first check also sees
     * a fully constructed instance.
     */
    private static volatile LocalRepository sInstance = null;
    private DaoSession mSession;
    private static final String DISTILLATE_BOUTIQUES = "distillate";
    private static final String DISTILLATE_ALL = "normal";

    /**
     * 双重校验
     */
    public static LocalRepository getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both passed the first check from each creating an instance.
        if (sInstance == null) {
            synchronized (LocalRepository.class) {
                if (sInstance == null) {
                    sInstance = new LocalRepository();
                }
            }
        }
        return sInstance;
    }

    private LocalRepository() {
        // The session is fetched once here, so every method of the instance shares it for the
        // instance's whole lifetime.
        mSession = DaoDbHelper.getInstance().getSession();
    }

    //删除书籍
    public void deleteBook(Book book) {
        // Deletes by the book's id key; book must be non-null.
        mSession.getBookDao().deleteByKey(book.getId());
    }

    @Override
    public void deleteBookList(List<Book> bookLists) {
    }


    //清空搜索历史表
    public void clearSearchHistory() {
        mSession.getSearchHistoryDao().deleteAll();
    }

    //清空最近阅读
    public void clearBookRecently() {
        mSession.getBookRecentlyDao().deleteAll();
    }

    public void deleteBookRecently(Long key) {
        mSession.getBookRecentlyDao().deleteByKey(key);
    }

    //清空缓存表
    public void deleteActivityStatus() {
        mSession.getActivityStatusDao().deleteAll();
    }


//============================================================================================

    //保存bookList到数据库
    public void saveBookList(List<Book> bookList) {
        // Each book goes through saveBook on its own, so an existing id is updated and a new one
        // is inserted.
        for (int i = 0; i < bookList.size(); i++) {
            saveBook(bookList.get(i));
        }
    }

    // 保存book到bookDao
    public void saveBook(Book book) {

        // unique returns null when no book has this id, which selects the insert branch below.
        Book unique = mSession.getBookDao().queryBuilder().where(BookDao.Properties.Id.eq(book.getId())).unique();
        if (unique != null) {
            // Only cover image, time and local flag are refreshed on an existing row; the incoming
            // book's other fields are ignored.
            unique.setImg_url(book.getImg_url());
            // Stamping the current time moves the book to the top of getBookList, which orders by
            // time descending.
            unique.setTime(System.currentTimeMillis());
            unique.setIslocal(book.getIslocal());
            mSession.getBookDao().update(unique);
        } else {
            book.setTime(System.currentTimeMillis());
            mSession.getBookDao().insert(book);
        }

    }

    //更新islocal
    public void updateLocalBook(String bookId, int islocalStatus) {
        Book unique = mSession.getBookDao().queryBuilder()
                .where(BookDao.Properties.Id.eq(bookId))
                .unique();
        // A missing book is ignored; no row is created.
        if (unique != null) {
            unique.setIslocal(islocalStatus);
            mSession.getBookDao().update(unique);
        }
    }

    //保存searchHistory到searchHistoryDao
    public void saveSearchHistory(SearchHistory searchHistory) {
        // Entries are matched by name, so repeating a search updates its time instead of adding a
        // duplicate row; the caller's time is used, not the current time.
        SearchHistory unique = mSession.getSearchHistoryDao().queryBuilder()
                .where(SearchHistoryDao.Properties.Name.eq(searchHistory.getName()))
                .unique();
        if (unique != null) {
            unique.setTime(searchHistory.getTime());
            mSession.getSearchHistoryDao().update(unique);
        } else {
            mSession.getSearchHistoryDao().insert(searchHistory);
        }
    }

    //保存BookRecently到BookRecentlyDao
    public void saveBookRecently(BookRecently bookRecently) {
        // Matched by book id; only the time is updated, so the row's other fields stay as first
        // inserted.
        BookRecently unique = mSession.getBookRecentlyDao().queryBuilder()
                .where(BookRecentlyDao.Properties.BookId.eq(bookRecently.getBookId()))
                .unique();
        if (unique != null) {
            unique.setTime(bookRecently.getTime());
            mSession.getBookRecentlyDao().update(unique);
        } else {
            mSession.getBookRecentlyDao().insert(bookRecently);
        }
    }


    public void saveActivityStatus(ActivityStatus activityStatus) {
        ActivityStatus unique = mSession.getActivityStatusDao().queryBuilder()
                .where(ActivityStatusDao.Properties.CallIndex.eq(activityStatus.getCallIndex()))
                .unique();
        if (unique != null) {
            // Writes only when the finish flag, show flag or link URL differs, avoiding needless
            // updates; other fields of the stored row are left unchanged.
            if (unique.getIsFinish() != activityStatus.getIsFinish() || unique.getIsShow() != activityStatus.getIsShow() || !unique.getLinkUrl().equals(activityStatus.getLinkUrl())) {
                unique.setIsFinish(activityStatus.getIsFinish());
                unique.setLinkUrl(activityStatus.getLinkUrl());
                unique.setIsShow(activityStatus.getIsShow());
                mSession.getActivityStatusDao().update(unique);
            }
        } else {
            mSession.getActivityStatusDao().insert(activityStatus);
        }
    }


    public void saveBookChapter(BookChapter bookChapter) {
        BookChapter unique = mSession.getBookChapterDao().queryBuilder()
                .where(BookChapterDao.Properties.Id.eq(bookChapter.getId()))
                .unique();
        if (unique != null) {
            Log.e("数据库保存记录", "整个保存:" + unique.getPostion() + "      " + unique.getPageindex());
            // A null source or content in the incoming chapter leaves the stored values in place,
            // so a progress-only save does not wipe the saved catalogue; position and page index
            // are always overwritten.
            if (bookChapter.getBookSource() != null) {
                unique.setBookSource(bookChapter.getBookSource());
            }
            if (bookChapter.getChapterContent() != null) {
                unique.setChapterContent(bookChapter.getChapterContent());
            }
            unique.setPostion(bookChapter.getPostion());
            unique.setPageindex(bookChapter.getPageindex());
            mSession.getBookChapterDao().update(unique);
        } else {
            Log.e("数据库保存记录", "整个保存:" + bookChapter.getPostion() + "      " + bookChapter.getPageindex());
            mSession.getBookChapterDao().insert(bookChapter);
        }
    }

    /**
     * 保存目录
     */
    public void saveBookChapterForCataluage(String bookId, BookSource bookSource, String bookContent) {
        // Catalogue-only update: it needs a row created earlier by saveBookChapter, otherwise
        // nothing is stored.
        BookChapter unique = mSession.getBookChapterDao().queryBuilder()
                .where(BookChapterDao.Properties.Id.eq(bookId))
                .unique();
        if (unique != null) {
            Log.e("数据库保存记录", "保存目录:" + unique.getPostion() + "      " + unique.getPageindex());
            unique.setBookSource(bookSource);
            unique.setChapterContent(bookContent);
            mSession.getBookChapterDao().update(unique);
        }
    }

    public void saveBookChapterForPostion(String bookId, int postion, int pageindex) {
        Log.e("数据库保存记录", "保存postion:" + postion + "      pageindex" + pageindex);
        // Progress-only update; chapter rows are looked up with the book id as their id, so one
        // row holds one book's reading position.
        BookChapter unique = mSession.getBookChapterDao().queryBuilder()
                .where(BookChapterDao.Properties.Id.eq(bookId))
                .unique();
        if (unique != null) {
            unique.setPostion(postion);
            unique.setPageindex(pageindex);
            mSession.getBookChapterDao().update(unique);
        }
    }


//============================================================================================

    // 获得书籍表
    public List<Book> getBookList() {
        // Newest first, by the time stamped in saveBook.
        return mSession.getBookDao().queryBuilder()
                .orderDesc(BookDao.Properties.Time)
                .list();
    }

    public Book getBook(String key) {
        // Loads by primary key and returns null when there is no such book.
        return mSession.getBookDao().load(key);
    }

    public List<SearchHistory> getSearchHistory() {
        // At most the 20 most recent searches by time.
        return mSession.getSearchHistoryDao().queryBuilder()
                .limit(20)
                .orderDesc(SearchHistoryDao.Properties.Time)
                .list();
    }

    public List<BookRecently> getBookRecently() {
        // Same cap and order as the search history.
        return mSession.getBookRecentlyDao().queryBuilder()
                .limit(20)
                .orderDesc(BookRecentlyDao.Properties.Time)
                .list();
    }

    public HashMap<String, ActivityStatus> getActivityStatusAll() {
        List<ActivityStatus> activityStatuslist = mSession.getActivityStatusDao().queryBuilder()
                .list();
        // If two rows share a call index, the later one in the list replaces the earlier one in
        // the map.
        HashMap<String, ActivityStatus> itemsCached = new HashMap<String, ActivityStatus>();
        for (int i = 0; i < activityStatuslist.size(); i++) {
            itemsCached.put(activityStatuslist.get(i).getCallIndex(), activityStatuslist.get(i));
        }
        return itemsCached;
    }

    public BookChapter getBookChapter(String bookId) {
        // Returns null when the book has no chapter row yet.
        return mSession.getBookChapterDao().queryBuilder()
                .where(BookChapterDao.Properties.Id.eq(bookId))
                .unique();
    }

}
