/*
 * Maps BookRecently objects to the BOOK_RECENTLY table for greenDAO, in the same way BookDao
 * handles books, but keyed by a Long that SQLite generates. Fields are bound to parameters 1 to 8
 * in column order, readEntity rebuilds rows from a cursor offset, and after an insert the new row
 * id is written back into the entity. Properties ordinals, CREATE TABLE columns, bind positions
 * and the BookRecently constructor parameters must keep the same order.
 */
package com.tg.bookreader.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tg.bookreader.model.bean.dbmodel.BookRecently;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_RECENTLY".
*/
public class BookRecentlyDao extends AbstractDao<BookRecently, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "BOOK_RECENTLY";

    /**
     * Properties of entity BookRecently.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named "_id", not ID, so any raw SQL against this table must use that
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * An ordinary column: createTable adds no unique or foreign-key constraint on it.
         */
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property Zhaiyao = new Property(4, String.class, "zhaiyao", false, "ZHAIYAO");
        public final static Property Img_url = new Property(5, String.class, "img_url", false, "IMG_URL");
        public final static Property Book_status = new Property(6, String.class, "book_status", false, "BOOK_STATUS");
        /**
         * Primitive long for the only NOT NULL column besides the key.
         */
        public final static Property Time = new Property(7, long.class, "time", false, "TIME");
    }


    public BookRecentlyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession builds the DAO this way, passing itself as owner.
     */
    public BookRecentlyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns increasing ids that are not
        // reused after deletes; every text column may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RECENTLY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"TITLE\" TEXT," + // 2: title
                "\"AUTHOR\" TEXT," + // 3: author
                "\"ZHAIYAO\" TEXT," + // 4: zhaiyao
                "\"IMG_URL\" TEXT," + // 5: img_url
                "\"BOOK_STATUS\" TEXT," + // 6: book_status
                "\"TIME\" INTEGER NOT NULL );"); // 7: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true lets the drop run even when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECENTLY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecently entity) {
        // Clearing matters because a reused statement keeps old bindings and null fields skip
        // their bind; without it an earlier row's values would leak into this one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then generates the next id for the INTEGER
        // PRIMARY KEY; a set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String zhaiyao = entity.getZhaiyao();
        if (zhaiyao != null) {
            stmt.bindString(5, zhaiyao);
        }
 
        String img_url = entity.getImg_url();
        if (img_url != null) {
            stmt.bindString(6, img_url);
        }
 
        String book_status = entity.getBook_status();
        if (book_status != null) {
            stmt.bindString(7, book_status);
        }
        // Always bound; a time never set is stored as 0.
        stmt.bindLong(8, entity.getTime());
    }

    /**
     * Same binding as the DatabaseStatement overload above; keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecently entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String zhaiyao = entity.getZhaiyao();
        if (zhaiyao != null) {
            stmt.bindString(5, zhaiyao);
        }
 
        String img_url = entity.getImg_url();
        if (img_url != null) {
            stmt.bindString(6, img_url);
        }
 
        String book_status = entity.getBook_status();
        if (book_status != null) {
            stmt.bindString(7, book_status);
        }
        stmt.bindLong(8, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the Long key at offset; the isNull check returns null for a NULL _id instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BookRecently readEntity(Cursor cursor, int offset) {
        // Builds through the positional constructor; with offset 0, bookId is column 1 and time
        // column 7.
        BookRecently entity = new BookRecently( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // zhaiyao
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // book_status
            cursor.getLong(offset + 7) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookRecently entity, int offset) {
        // Refills an existing instance in place with the same column offsets as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setZhaiyao(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBook_status(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BookRecently entity, long rowId) {
        // Writes the generated row id back so the caller's object now has a key; without it hasKey
        // stays false and later updates or deletes could not find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookRecently entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(BookRecently entity) {
        // The entity must not be null; one with a null id is treated as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
