/*
 * Maps ActivityStatus objects to the ACTIVITY_STATUS SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable run raw SQL, the bindValues pair copies an entity into an insert or
 * update statement, and the readEntity pair rebuilds entities from a cursor row. The Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind indices and the cursor offsets all
 * follow one order with id last, so adding or moving a column means changing all four together.
 * The numeric id is the key: it is null before insert and taken from the SQLite row id afterwards.
 */
package com.tg.bookreader.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tg.bookreader.model.bean.dbmodel.ActivityStatus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTIVITY_STATUS".
*/
public class ActivityStatusDao extends AbstractDao<ActivityStatus, Long> {

    public static final String TABLENAME = "ACTIVITY_STATUS";

    /**
     * Properties of entity ActivityStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is read from cursor position offset + n and bound to statement index n + 1.
         * Only Id is flagged as the primary key, and it maps to the _id column.
         */
        public final static Property CallIndex = new Property(0, String.class, "callIndex", false, "CALL_INDEX");
        public final static Property IsFinish = new Property(1, boolean.class, "isFinish", false, "IS_FINISH");
        public final static Property LinkUrl = new Property(2, String.class, "linkUrl", false, "LINK_URL");
        public final static Property IsShow = new Property(3, int.class, "isShow", false, "IS_SHOW");
        public final static Property Id = new Property(4, Long.class, "id", true, "_id");
    }


    public ActivityStatusDao(DaoConfig config) {
        super(config);
    }
    
    public ActivityStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_STATUS\" (" + //
                "\"CALL_INDEX\" TEXT," + // 0: callIndex
                "\"IS_FINISH\" INTEGER NOT NULL ," + // 1: isFinish
                "\"LINK_URL\" TEXT," + // 2: linkUrl
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 3: isShow
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 4: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivityStatus entity) {
        // Statements are reused, so old bindings are cleared first; any value skipped below then
        // goes in as NULL.
        stmt.clearBindings();
 
        String callIndex = entity.getCallIndex();
        if (callIndex != null) {
            stmt.bindString(1, callIndex);
        }
        // The boolean is stored as 1 or 0 in a NOT NULL column, and readEntity turns any nonzero
        // value back into true.
        stmt.bindLong(2, entity.getIsFinish() ? 1L: 0L);
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(3, linkUrl);
        }
        stmt.bindLong(4, entity.getIsShow());
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so AUTOINCREMENT picks a new row id on insert.
        if (id != null) {
            stmt.bindLong(5, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivityStatus entity) {
        stmt.clearBindings();
 
        String callIndex = entity.getCallIndex();
        if (callIndex != null) {
            stmt.bindString(1, callIndex);
        }
        stmt.bindLong(2, entity.getIsFinish() ? 1L: 0L);
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(3, linkUrl);
        }
        stmt.bindLong(4, entity.getIsShow());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 4; for example, when the row starts at offset 3
        // the key is read from position 7.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }    

    @Override
    public ActivityStatus readEntity(Cursor cursor, int offset) {
        ActivityStatus entity = new ActivityStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // callIndex
            cursor.getShort(offset + 1) != 0, // isFinish
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // linkUrl
            cursor.getInt(offset + 3), // isShow
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActivityStatus entity, int offset) {
        entity.setCallIndex(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsFinish(cursor.getShort(offset + 1) != 0);
        entity.setLinkUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsShow(cursor.getInt(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ActivityStatus entity, long rowId) {
        // Copies the SQLite row id into the entity so later updates and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActivityStatus entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ActivityStatus entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
