/*
 * Maps SourceWebReadRecord objects to and from the SourceWebReadRecord SQLite table for greenDAO's
 * AbstractDao, which calls these hooks on insert, update and load. The five columns keep one order
 * everywhere: Properties ordinals 0 to 4, the CREATE TABLE list, bind indexes 1 to 5 and cursor
 * offsets offset+0 to offset+4. Inserting with a null id lets SQLite choose the key, which
 * updateKeyAfterInsert then copies back into the entity.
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
 * DAO for table "SourceWebReadRecord".
 */
public class SourceWebReadRecordDao extends AbstractDao<SourceWebReadRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "SourceWebReadRecord";

    /**
     * Properties of entity SourceWebReadRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "bookId");
        /**
         * readMode and chapterIndex are int properties, so their columns are NOT NULL and are
         * never read through an isNull check.
         */
        public final static Property ReadMode = new Property(2, int.class, "readMode", false, "readMode");
        public final static Property ChapterIndex = new Property(3, int.class, "chapterIndex", false, "chapterIndex");
        public final static Property Cmd = new Property(4, String.class, "cmd", false, "cmd");
    }

    public SourceWebReadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists only decides whether IF NOT EXISTS is prefixed; the column list is the same
        // either way.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SourceWebReadRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"bookId\" TEXT ," + // 
                "\"readMode\" INTEGER NOT NULL ," + // 
                "\"chapterIndex\" INTEGER NOT NULL ," + // 
                "\"cmd\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SourceWebReadRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SourceWebReadRecord entity) {
        // Clearing makes any parameter not bound below NULL, which is how null bookId or cmd
        // values are stored. It also stops a reused statement from carrying the last entity's
        // values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        // The two ints are always bound since their columns reject NULL; a chapterIndex of 0 is
        // stored as 0, not as NULL.
        stmt.bindLong(3, entity.getReadMode());
        stmt.bindLong(4, entity.getChapterIndex());
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(5, cmd);
        }
    }

    /**
     * Identical bindings for Android's SQLiteStatement; the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SourceWebReadRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.getReadMode());
        stmt.bindLong(4, entity.getChapterIndex());
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(5, cmd);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * With offset 1, _id is column 1, bookId 2, readMode 3, chapterIndex 4 and cmd 5. NULL text
     * columns give null fields, while the int columns are read with getInt directly.
     */
    @Override
    public SourceWebReadRecord readEntity(Cursor cursor, int offset) {
        return new SourceWebReadRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * Overwrites all five fields of an existing instance, so nothing from its previous state
     * survives.
     */
    @Override
    public void readEntity(Cursor cursor, SourceWebReadRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReadMode(cursor.getInt(offset + 2));
        entity.setChapterIndex(cursor.getInt(offset + 3));
        entity.setCmd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * Called after an insert with the row id SQLite assigned; afterwards getKey and hasKey see
     * this id.
     */
    @Override
    protected final Long updateKeyAfterInsert(SourceWebReadRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet given an id.
     */
    @Override
    public Long getKey(SourceWebReadRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SourceWebReadRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
