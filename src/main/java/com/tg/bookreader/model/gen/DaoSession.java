/*
 * Gives one session its own DAO per entity. The constructor clones each config from the master's
 * shared map, gives the clone this session's identity scope, builds the DAO on it and registers it
 * under its entity class. Cloning keeps each session's cached objects apart while all sessions use
 * the same database.
 */
package com.tg.bookreader.model.gen;

import com.tg.bookreader.model.bean.dbmodel.ActivityStatus;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.model.bean.dbmodel.BookRecently;
import com.tg.bookreader.model.bean.dbmodel.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs, each carrying this session's identity scope.
     */
    private final DaoConfig activityStatusDaoConfig;
    private final DaoConfig bookDaoConfig;
    private final DaoConfig bookChapterDaoConfig;
    private final DaoConfig bookRecentlyDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final ActivityStatusDao activityStatusDao;
    private final BookDao bookDao;
    private final BookChapterDao bookChapterDao;
    private final BookRecentlyDao bookRecentlyDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Clone before initIdentityScope so the scope lands on this session's copy, not the
        // master's shared config; get() needs every DAO class to have been registered by
        // DaoMaster.
        activityStatusDaoConfig = daoConfigMap.get(ActivityStatusDao.class).clone();
        activityStatusDaoConfig.initIdentityScope(type);

        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);

        bookChapterDaoConfig = daoConfigMap.get(BookChapterDao.class).clone();
        bookChapterDaoConfig.initIdentityScope(type);

        bookRecentlyDaoConfig = daoConfigMap.get(BookRecentlyDao.class).clone();
        bookRecentlyDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready, and each receives this session as
        // owner.
        activityStatusDao = new ActivityStatusDao(activityStatusDaoConfig, this);
        bookDao = new BookDao(bookDaoConfig, this);
        bookChapterDao = new BookChapterDao(bookChapterDaoConfig, this);
        bookRecentlyDao = new BookRecentlyDao(bookRecentlyDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        // Registering by entity class lets the session's generic calls, such as insert with an
        // entity or load with a class and key, find the matching DAO.
        registerDao(ActivityStatus.class, activityStatusDao);
        registerDao(Book.class, bookDao);
        registerDao(BookChapter.class, bookChapterDao);
        registerDao(BookRecently.class, bookRecentlyDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }
    
    public ActivityStatusDao getActivityStatusDao() {
        return activityStatusDao;
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls share one
     * identity scope.
     */
    public BookDao getBookDao() {
        return bookDao;
    }

    public BookChapterDao getBookChapterDao() {
        return bookChapterDao;
    }

    public BookRecentlyDao getBookRecentlyDao() {
        return bookRecentlyDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
