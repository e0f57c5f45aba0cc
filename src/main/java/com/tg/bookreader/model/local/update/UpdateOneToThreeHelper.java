/*
 * Holds the schema steps run when the database version rises, each creating the table its version
 * adds. createTable is called with ifNotExists true. So a step run on a database that already has
 * that table changes nothing, and tables and rows from earlier versions are left untouched.
 */
package com.tg.bookreader.model.local.update;

import com.tg.bookreader.model.gen.ActivityStatusDao;
import com.tg.bookreader.model.gen.BookChapterDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级：每个版本新增的表在升级时创建，已有表的数据保留
 */
public class UpdateOneToThreeHelper {

    private static volatile UpdateOneToThreeHelper sInstance;

    private UpdateOneToThreeHelper() {
    }

    public static UpdateOneToThreeHelper getInstance() {
        if (sInstance == null) {
            synchronized (UpdateOneToThreeHelper.class) {
                if (sInstance == null) {
                    sInstance = new UpdateOneToThreeHelper();
                }
            }
        }
        return sInstance;
    }

    // 版本3：新增活动状态表
    public void update2to3(Database db) {
        ActivityStatusDao.createTable(db, true);
    }

    // 版本4：新增章节(书源/阅读位置)表
    public void update3to4(Database db) {
        BookChapterDao.createTable(db, true);
    }
}
