/*
 * Maps Book objects to the BOOK table for greenDAO: it creates and drops the table, binds a Book's
 * fields to statement parameters 1 to 9, and rebuilds a Book from a cursor row starting at a given
 * column offset. The key is the book's own string id, not a generated row id, so an id must be set
 * before insert. The Properties ordinals, the CREATE TABLE column order, the bind positions and
 * the Book constructor parameters all follow one sequence and must change together.
 */
package com.tg.bookreader.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tg.bookreader.model.bean.dbmodel.Book;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK".
*/
public class BookDao extends AbstractDao<Book, String> {

    /**
     * Must stay equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BOOK";

    /**
     * Properties of entity Book.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the cursor offset used in readEntity and one less than the bind position,
         * e.g. Title is read at offset + 1 and bound at 2.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Zhaiyao = new Property(3, String.class, "zhaiyao", false, "ZHAIYAO");
        public final static Property Img_url = new Property(4, String.class, "img_url", false, "IMG_URL");
        public final static Property Book_status = new Property(5, String.class, "book_status", false, "BOOK_STATUS");
        public final static Property Category_name = new Property(6, String.class, "category_name", false, "CATEGORY_NAME");
        /**
         * Islocal and Time use primitive types to match their NOT NULL columns, so they are always
         * bound and never read as null.
         */
        public final static Property Islocal = new Property(7, int.class, "islocal", false, "ISLOCAL");
        public final static Property Time = new Property(8, long.class, "time", false, "TIME");
    }


    public BookDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes itself so this DAO belongs to that session.
     */
    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "BOOK", so rerunning it
        // is harmless; with false it errors if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so an insert whose id was left unbound is rejected;
        // ISLOCAL and TIME are NOT NULL too.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"ZHAIYAO\" TEXT," + // 3: zhaiyao
                "\"IMG_URL\" TEXT," + // 4: img_url
                "\"BOOK_STATUS\" TEXT," + // 5: book_status
                "\"CATEGORY_NAME\" TEXT," + // 6: category_name
                "\"ISLOCAL\" INTEGER NOT NULL ," + // 7: islocal
                "\"TIME\" INTEGER NOT NULL );"); // 8: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Book entity) {
        // The statement is reused across entities and a null field skips its bind, so without
        // clearing first a previous Book's value would stay in that slot instead of NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Positions are 1-based: id goes to 1, category_name to 7.
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String zhaiyao = entity.getZhaiyao();
        if (zhaiyao != null) {
            stmt.bindString(4, zhaiyao);
        }
 
        String img_url = entity.getImg_url();
        if (img_url != null) {
            stmt.bindString(5, img_url);
        }
 
        String book_status = entity.getBook_status();
        if (book_status != null) {
            stmt.bindString(6, book_status);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(7, category_name);
        }
        // Primitives are bound unconditionally; the int islocal is widened to long.
        stmt.bindLong(8, entity.getIslocal());
        stmt.bindLong(9, entity.getTime());
    }

    /**
     * Same binding as the DatabaseStatement overload above; keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Book entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String zhaiyao = entity.getZhaiyao();
        if (zhaiyao != null) {
            stmt.bindString(4, zhaiyao);
        }
 
        String img_url = entity.getImg_url();
        if (img_url != null) {
            stmt.bindString(5, img_url);
        }
 
        String book_status = entity.getBook_status();
        if (book_status != null) {
            stmt.bindString(6, book_status);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(7, category_name);
        }
        stmt.bindLong(8, entity.getIslocal());
        stmt.bindLong(9, entity.getTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key is at offset and
        // time at offset + 8; a NULL ID yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Book readEntity(Cursor cursor, int offset) {
        // Builds through the positional constructor; each nullable text column maps NULL to null,
        // while islocal and time are read directly because their columns are NOT NULL.
        Book entity = new Book( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // zhaiyao
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // book_status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // category_name
            cursor.getInt(offset + 7), // islocal
            cursor.getLong(offset + 8) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        // Refills an existing Book in place, including its id, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZhaiyao(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBook_status(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIslocal(cursor.getInt(offset + 7));
        entity.setTime(cursor.getLong(offset + 8));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Book entity, long rowId) {
        // The key is the server's book id, so the SQLite rowId is ignored.
        return entity.getId();
    }
    
    @Override
    public String getKey(Book entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Book entity) {
        // Unlike getKey this dereferences the entity, so it must not be null; a Book with a null
        // id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
