/*
 * Persists MixTocRecord objects in the MixTocRecord table through greenDAO's AbstractDao. The
 * auto-assigned _id is the key, bookId and tocId are nullable text, and chapterIndex and
 * curChapter are NOT NULL integers. createTable defines the schema and bindValues writes an object
 * into a statement by position. readEntity rebuilds or refills objects from a cursor at a given
 * offset, and updateKeyAfterInsert puts the new row id back on the object. The Properties
 * ordinals, column list, bind indices and cursor offsets all follow one order.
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
 * DAO for table "MixTocRecord".
 */
public class MixTocRecordDao extends AbstractDao<MixTocRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "MixTocRecord";

    /**
     * Properties of entity MixTocRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "bookId");
        public final static Property TocId = new Property(2, String.class, "tocId", false, "tocId");
        /**
         * ChapterIndex and CurChapter are primitive ints, which is why their columns are declared
         * NOT NULL and are read without an isNull check.
         */
        public final static Property ChapterIndex = new Property(3, int.class, "chapterIndex", false, "chapterIndex");
        public final static Property CurChapter = new Property(4, int.class, "curChapter", false, "curChapter");
    }

    public MixTocRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The two integer columns are NOT NULL, but the Java ints always hold a value (0 on a new
        // MixTocRecord), so inserts never fail that constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"MixTocRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"bookId\" TEXT ," + // 
                "\"tocId\" TEXT ," + // 
                "\"chapterIndex\" INTEGER NOT NULL ," + // 
                "\"curChapter\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MixTocRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MixTocRecord entity) {
        // Cleared so that nullable fields left unbound on this call become NULL rather than
        // keeping the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(3, tocId);
        }
        // The int fields are bound unconditionally with bindLong; an int widens to long without
        // loss, e.g. chapterIndex 12 is stored as 12.
        stmt.bindLong(4, entity.getChapterIndex());
        stmt.bindLong(5, entity.getCurChapter());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MixTocRecord entity) {
        // Mirror of the DatabaseStatement overload for the SQLiteStatement path; both must bind
        // the same indices in the same order.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(3, tocId);
        }
        stmt.bindLong(4, entity.getChapterIndex());
        stmt.bindLong(5, entity.getCurChapter());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MixTocRecord readEntity(Cursor cursor, int offset) {
        // Columns 3 and 4 are read with getInt and no null check, relying on the NOT NULL schema;
        // with offset 0 that is chapterIndex from column 3 and curChapter from column 4.
        return new MixTocRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, MixTocRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTocId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterIndex(cursor.getInt(offset + 3));
        entity.setCurChapter(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(MixTocRecord entity, long rowId) {
        // Copies the row id chosen by the AUTOINCREMENT column back onto the object so its key
        // matches the stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MixTocRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MixTocRecord entity) {
        // True once the object carries an id, whether from insert, from loading or from setId;
        // assumes a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
