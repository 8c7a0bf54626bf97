/*
 * Maps TocReadRecord objects to and from the TocReadRecord SQLite table for greenDAO. Unlike the
 * other tables in this package, the key is the caller-supplied text toc_id, not a generated
 * integer, so toc_id must be set before insert. Property ordinals set the shared column order:
 * ordinal n is cursor column offset+n and bind parameter n+1. The four int fields map to NOT NULL
 * columns that are always bound and read without null checks.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TocReadRecord".
 */
public class TocReadRecordDao extends AbstractDao<TocReadRecord, String> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "TocReadRecord";

    /**
     * Properties of entity TocReadRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property, so greenDAO uses it to load, update and delete by key.
         */
        public final static Property Toc_id = new Property(0, String.class, "toc_id", true, "toc_id");
        public final static Property Book_id = new Property(1, String.class, "book_id", false, "book_id");
        public final static Property Toc_name = new Property(2, String.class, "toc_name", false, "toc_name");
        public final static Property Chapter_title = new Property(3, String.class, "chapter_title", false, "chapter_title");
        public final static Property Chapter_num = new Property(4, int.class, "chapter_num", false, "chapter_num");
        public final static Property Character_num = new Property(5, int.class, "character_num", false, "character_num");
        public final static Property ElementIndex = new Property(6, int.class, "elementIndex", false, "elementIndex");
        public final static Property ParagraphIndex = new Property(7, int.class, "paragraphIndex", false, "paragraphIndex");
    }

    public TocReadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // toc_id is TEXT PRIMARY KEY NOT NULL. Inserting a record whose toc_id is null therefore
        // fails with a constraint error instead of getting a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"TocReadRecord\" (" + //
                "\"toc_id\" TEXT PRIMARY KEY NOT NULL ," + // 
                "\"book_id\" TEXT ," + // 
                "\"toc_name\" TEXT ," + // 
                "\"chapter_title\" TEXT ," + // 
                "\"chapter_num\" INTEGER NOT NULL ," + // 
                "\"character_num\" INTEGER NOT NULL ," + // 
                "\"elementIndex\" INTEGER NOT NULL ," + // 
                "\"paragraphIndex\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TocReadRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TocReadRecord entity) {
        // The statement is reused, so it is cleared first. A null string field below then stays
        // unbound and is written as NULL instead of the previous record's value.
        stmt.clearBindings();
        String toc_id = entity.getToc_id();
        if (toc_id != null) {
            stmt.bindString(1, toc_id);
        }
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(2, book_id);
        }
        String toc_name = entity.getToc_name();
        if (toc_name != null) {
            stmt.bindString(3, toc_name);
        }
        String chapter_title = entity.getChapter_title();
        if (chapter_title != null) {
            stmt.bindString(4, chapter_title);
        }
        // These are bound unconditionally because ints cannot be null. A fresh record writes 0 to
        // each of the four columns.
        stmt.bindLong(5, entity.getChapter_num());
        stmt.bindLong(6, entity.getCharacter_num());
        stmt.bindLong(7, entity.getElementIndex());
        stmt.bindLong(8, entity.getParagraphIndex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TocReadRecord entity) {
        // Same binding as the Database overload, for the platform SQLiteStatement; keep both in
        // step.
        stmt.clearBindings();
        String toc_id = entity.getToc_id();
        if (toc_id != null) {
            stmt.bindString(1, toc_id);
        }
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(2, book_id);
        }
        String toc_name = entity.getToc_name();
        if (toc_name != null) {
            stmt.bindString(3, toc_name);
        }
        String chapter_title = entity.getChapter_title();
        if (chapter_title != null) {
            stmt.bindString(4, chapter_title);
        }
        stmt.bindLong(5, entity.getChapter_num());
        stmt.bindLong(6, entity.getCharacter_num());
        stmt.bindLong(7, entity.getElementIndex());
        stmt.bindLong(8, entity.getParagraphIndex());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns toc_id as the key. offset lets this entity's columns start after other columns
        // in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TocReadRecord readEntity(Cursor cursor, int offset) {
        return new TocReadRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.getInt(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, TocReadRecord entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the constructor
        // form above.
        entity.setToc_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBook_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToc_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapter_title(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapter_num(cursor.getInt(offset + 4));
        entity.setCharacter_num(cursor.getInt(offset + 5));
        entity.setElementIndex(cursor.getInt(offset + 6));
        entity.setParagraphIndex(cursor.getInt(offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(TocReadRecord entity, long rowId) {
        // rowId is ignored. With a text key, the key is whatever toc_id the record already
        // carried, so that value is returned unchanged.
        return entity.getToc_id();
    }

    @Override
    public String getKey(TocReadRecord entity) {
        return entity != null ? entity.getToc_id() : null;
    }

    @Override
    public boolean hasKey(TocReadRecord entity) {
        // Dereferences entity with no null check, unlike getKey, so callers must pass a non-null
        // record.
        return entity.getToc_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write back into records through these DAO methods.
        return true;
    }
}
