/*
 * Maps CloudReadRecord objects to the ten-column "CloudReadRecord" table through greenDAO's
 * AbstractDao. bindValues fills parameters 1 to 10 from the entity's getters. readKey and the
 * readEntity methods read columns offset to offset + 9 back into an entity. updateKeyAfterInsert
 * records the new row id after an insert. Property ordinals, the CREATE TABLE column list, bind
 * indexes and cursor offsets follow one order, so every column change must be made in all four
 * places. Text columns may be NULL; the three int columns may not.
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
 * DAO for table "CloudReadRecord".
 */
public class CloudReadRecordDao extends AbstractDao<CloudReadRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "CloudReadRecord";

    /**
     * Properties of entity CloudReadRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. The bind index is ordinal + 1 and the
         * cursor column is offset + ordinal; for example, ReadMode (ordinal 8) is bound at 9 and
         * read at offset + 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "bookId");
        public final static Property TocId = new Property(2, String.class, "tocId", false, "tocId");
        /**
         * Toc_id maps to its own "toc_id" column, separate from TocId's "tocId" column.
         */
        public final static Property Toc_id = new Property(3, String.class, "toc_id", false, "toc_id");
        public final static Property TocName = new Property(4, String.class, "tocName", false, "tocName");
        public final static Property ReadTitle = new Property(5, String.class, "readTitle", false, "readTitle");
        /**
         * BookOrder, WordIndex and ReadMode are primitive ints in NOT NULL columns, so they are
         * never bound or read as null.
         */
        public final static Property BookOrder = new Property(6, int.class, "bookOrder", false, "bookOrder");
        public final static Property WordIndex = new Property(7, int.class, "wordIndex", false, "wordIndex");
        public final static Property ReadMode = new Property(8, int.class, "readMode", false, "readMode");
        /**
         * UpDateTime is a String in a TEXT column, so it is bound with bindString rather than as
         * milliseconds.
         */
        public final static Property UpDateTime = new Property(9, String.class, "upDateTime", false, "upDateTime");
    }

    public CloudReadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "CloudReadRecord",
        // so it is a no-op when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL id on insert receives a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"CloudReadRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"bookId\" TEXT ," + // 
                "\"tocId\" TEXT ," + // 
                "\"toc_id\" TEXT ," + // 
                "\"tocName\" TEXT ," + // 
                "\"readTitle\" TEXT ," + // 
                "\"bookOrder\" INTEGER NOT NULL ," + // 
                "\"wordIndex\" INTEGER NOT NULL ," + // 
                "\"readMode\" INTEGER NOT NULL ," + // 
                "\"upDateTime\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CloudReadRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CloudReadRecord entity) {
        // Resets all ten parameters to NULL, so any string left null below is written as NULL
        // instead of a value from an earlier entity.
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
        String toc_id = entity.getToc_id();
        if (toc_id != null) {
            stmt.bindString(4, toc_id);
        }
        String tocName = entity.getTocName();
        if (tocName != null) {
            stmt.bindString(5, tocName);
        }
        String readTitle = entity.getReadTitle();
        if (readTitle != null) {
            stmt.bindString(6, readTitle);
        }
        // The ints are bound with no null check; for example, a bookOrder of 12 is stored as 12 in
        // parameter 7.
        stmt.bindLong(7, entity.getBookOrder());
        stmt.bindLong(8, entity.getWordIndex());
        stmt.bindLong(9, entity.getReadMode());
        String upDateTime = entity.getUpDateTime();
        if (upDateTime != null) {
            stmt.bindString(10, upDateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CloudReadRecord entity) {
        // Same ten bindings for a raw SQLiteStatement; must match the DatabaseStatement overload
        // exactly.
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
        String toc_id = entity.getToc_id();
        if (toc_id != null) {
            stmt.bindString(4, toc_id);
        }
        String tocName = entity.getTocName();
        if (tocName != null) {
            stmt.bindString(5, tocName);
        }
        String readTitle = entity.getReadTitle();
        if (readTitle != null) {
            stmt.bindString(6, readTitle);
        }
        stmt.bindLong(7, entity.getBookOrder());
        stmt.bindLong(8, entity.getWordIndex());
        stmt.bindLong(9, entity.getReadMode());
        String upDateTime = entity.getUpDateTime();
        if (upDateTime != null) {
            stmt.bindString(10, upDateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the first column of this entity in the cursor row, so the key is read from
        // column offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CloudReadRecord readEntity(Cursor cursor, int offset) {
        // At offset 0, columns 0 to 5 give id and the five strings, columns 6 to 8 give bookOrder,
        // wordIndex and readMode, and column 9 gives upDateTime. Only the nullable columns go
        // through isNull.
        return new CloudReadRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.getInt(offset + 7), //
            cursor.getInt(offset + 8), //
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, CloudReadRecord entity, int offset) {
        // Overwrites every field of the given entity in place, setting strings to null where their
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTocId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToc_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTocName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReadTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBookOrder(cursor.getInt(offset + 6));
        entity.setWordIndex(cursor.getInt(offset + 7));
        entity.setReadMode(cursor.getInt(offset + 8));
        entity.setUpDateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(CloudReadRecord entity, long rowId) {
        // Stores the row id that SQLite generated in the entity, so later updates address that
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CloudReadRecord entity) {
        // Returns null both for a null entity and for an entity that has never been inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CloudReadRecord entity) {
        // Dereferences entity, so it must not be null; returns true once the entity has a row id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on rows of this entity.
        return true;
    }
}
