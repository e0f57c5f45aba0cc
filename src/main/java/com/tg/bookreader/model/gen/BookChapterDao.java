/*
 * Maps BookChapter objects to the BOOK_CHAPTER SQLite table through greenDAO's AbstractDao, keyed
 * by the chapter's own string id rather than a generated number. The bookSource object never
 * reaches SQL directly: bindValues passes it through BookSourceCatConverter to JSON text, and the
 * readEntity pair parses that text back. The Properties ordinals, the CREATE TABLE order, the
 * 1-based bind indices and the cursor offsets share one order with id first, so any column change
 * must touch all of them.
 */
package com.tg.bookreader.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.model.bean.dbmodel.BookSource;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_CHAPTER".
*/
public class BookChapterDao extends AbstractDao<BookChapter, String> {

    public static final String TABLENAME = "BOOK_CHAPTER";

    /**
     * Properties of entity BookChapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ChapterContent = new Property(1, String.class, "chapterContent", false, "CHAPTER_CONTENT");
        public final static Property Postion = new Property(2, int.class, "postion", false, "POSTION");
        public final static Property Pageindex = new Property(3, int.class, "pageindex", false, "PAGEINDEX");
        /**
         * Declared as String because the column holds the JSON text, not the BookSource object
         * itself.
         */
        public final static Property BookSource = new Property(4, String.class, "bookSource", false, "BOOK_SOURCE");
    }

    /**
     * The DAO keeps one converter and shares it across every bind and read below.
     */
    private final BookChapter.BookSourceCatConverter bookSourceConverter = new BookChapter.BookSourceCatConverter();

    public BookChapterDao(DaoConfig config) {
        super(config);
    }
    
    public BookChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The TEXT primary key is NOT NULL, so SQLite rejects an insert for a chapter whose id is
        // null. The postion and pageindex columns are also NOT NULL; they are always bound and
        // default to 0 from the int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CHAPTER_CONTENT\" TEXT," + // 1: chapterContent
                "\"POSTION\" INTEGER NOT NULL ," + // 2: postion
                "\"PAGEINDEX\" INTEGER NOT NULL ," + // 3: pageindex
                "\"BOOK_SOURCE\" TEXT);"); // 4: bookSource
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapter entity) {
        // Clearing first means a null chapterContent or bookSource, which is left unbound, is
        // written as NULL rather than as a value left over from the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String chapterContent = entity.getChapterContent();
        if (chapterContent != null) {
            stmt.bindString(2, chapterContent);
        }
        stmt.bindLong(3, entity.getPostion());
        stmt.bindLong(4, entity.getPageindex());
 
        BookSource bookSource = entity.getBookSource();
        if (bookSource != null) {
            // Only non-null sources reach the converter. For example, a BookSource with only url
            // set to x becomes {"url":"x"}, because Gson leaves out null fields.
            stmt.bindString(5, bookSourceConverter.convertToDatabaseValue(bookSource));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapter entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String chapterContent = entity.getChapterContent();
        if (chapterContent != null) {
            stmt.bindString(2, chapterContent);
        }
        stmt.bindLong(3, entity.getPostion());
        stmt.bindLong(4, entity.getPageindex());
 
        BookSource bookSource = entity.getBookSource();
        if (bookSource != null) {
            stmt.bindString(5, bookSourceConverter.convertToDatabaseValue(bookSource));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BookChapter readEntity(Cursor cursor, int offset) {
        // Checks isNull before converting, so a NULL BOOK_SOURCE gives a null bookSource without
        // calling Gson. Malformed JSON text would surface as a Gson exception from this read.
        BookChapter entity = new BookChapter( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapterContent
            cursor.getInt(offset + 2), // postion
            cursor.getInt(offset + 3), // pageindex
            cursor.isNull(offset + 4) ? null : bookSourceConverter.convertToEntityProperty(cursor.getString(offset + 4)) // bookSource
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookChapter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapterContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPostion(cursor.getInt(offset + 2));
        entity.setPageindex(cursor.getInt(offset + 3));
        // Refreshes an existing instance in place, using the same column order and conversion as
        // the constructor-based read.
        entity.setBookSource(cursor.isNull(offset + 4) ? null : bookSourceConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BookChapter entity, long rowId) {
        // The key is the string id the caller supplied, so the SQLite rowId is ignored and the
        // entity is left unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(BookChapter entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(BookChapter entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
