/*
 * Database open helper that replaces the inherited upgrade behaviour with step-by-step schema
 * migrations run through UpdateOneToThreeHelper.
 */
package com.tg.bookreader.model.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tg.bookreader.model.gen.DaoMaster;
import com.tg.bookreader.model.local.update.UpdateOneToThreeHelper;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.DevOpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Case 2 has no break, so it falls through: upgrading from 2 runs 2→3 then 3→4, and
        // upgrading from 3 runs only 3→4; any other old version runs no migration.
        switch (oldVersion) {
            case 2:
                UpdateOneToThreeHelper.getInstance().update2to3(db);
            case 3:
                UpdateOneToThreeHelper.getInstance().update3to4(db);
                break;
        }

    }
}
