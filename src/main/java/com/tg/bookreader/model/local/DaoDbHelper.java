/*
 * Holds the app's single greenDAO session. The first getInstance call opens the writable database
 * named by Constant.DB_NAME and builds a DaoSession on it, and later calls return that same
 * session. DAOs taken from getSession therefore all work on one database connection.
 */
package com.tg.bookreader.model.local;

import com.tg.bookreader.Constant;
import com.tg.bookreader.MyApplication;
import com.tg.bookreader.model.gen.DaoMaster;
import com.tg.bookreader.model.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库入口：打开 Constant.DB_NAME，升级走 MyOpenHelper
 */
public class DaoDbHelper {

    /**
     * volatile so the double-checked locking in getInstance never lets another thread see a partly
     * built instance.
     */
    private static volatile DaoDbHelper sInstance;
    private DaoSession mSession;

    private DaoDbHelper() {
        MyOpenHelper openHelper = new MyOpenHelper(MyApplication.mContext, Constant.DB_NAME, null);
        // The database is opened on whichever thread first calls getInstance.
        Database db = openHelper.getWritableDb();
        mSession = new DaoMaster(db).newSession();
    }

    public static DaoDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DaoDbHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }
}
