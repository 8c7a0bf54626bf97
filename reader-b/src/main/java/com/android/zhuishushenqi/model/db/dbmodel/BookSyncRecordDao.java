/*
 * Maps BookSyncRecord objects to and from rows of the "BookSyncRecord" table on top of greenDAO's
 * AbstractDao. Writes go through bindValues, which fills an insert or update statement in column
 * order. Reads go through readKey and the two readEntity methods, which take the same columns back
 * from a cursor starting at a given offset. The Properties ordinals, the column list in
 * createTable, the bind indexes and the cursor offsets all follow one order, so adding or moving a
 * column means changing all four together. Date fields are stored as millisecond longs.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "BookSyncRecord".
 */
public class BookSyncRecordDao extends AbstractDao<BookSyncRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "BookSyncRecord";

    /**
     * Properties of entity BookSyncRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. The bind index is ordinal + 1 and the
         * cursor column is offset + ordinal, so Id is bound at 1 and read at offset + 0. The true
         * flag marks Id as the primary key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "userId");
        public final static Property BookId = new Property(2, String.class, "bookId", false, "bookId");
        public final static Property BookShelfs = new Property(3, String.class, "bookShelfs", false, "bookShelfs");
        /**
         * Type is a primitive int in a NOT NULL column, so it is never null when written or read.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "type");
        /**
         * Each of the three Date properties sits in an INTEGER column that holds Date.getTime()
         * milliseconds.
         */
        public final static Property Updated = new Property(5, Date.class, "updated", false, "updated");
        public final static Property RecordUpdated = new Property(6, Date.class, "recordUpdated", false, "recordUpdated");
        public final static Property ModifyTime = new Property(7, Date.class, "modifyTime", false, "modifyTime");
    }

    public BookSyncRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "BookSyncRecord"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, a NULL _id on insert gets the next row
        // id from SQLite. type is the only column that refuses NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BookSyncRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"userId\" TEXT ," + // 
                "\"bookId\" TEXT ," + // 
                "\"bookShelfs\" TEXT ," + // 
                "\"type\" INTEGER NOT NULL ," + // 
                "\"updated\" INTEGER ," + // 
                "\"recordUpdated\" INTEGER ," + // 
                "\"modifyTime\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookSyncRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookSyncRecord entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then written as NULL, not as a value left from an entity bound earlier on the same
        // statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
        String bookShelfs = entity.getBookShelfs();
        if (bookShelfs != null) {
            stmt.bindString(4, bookShelfs);
        }
        stmt.bindLong(5, entity.getType());
        Date updated = entity.getUpdated();
        if (updated != null) {
            // Example: a Date 1500 ms after the epoch is stored as 1500, and readEntity turns it
            // back into new Date(1500).
            stmt.bindLong(6, updated.getTime());
        }
        Date recordUpdated = entity.getRecordUpdated();
        if (recordUpdated != null) {
            stmt.bindLong(7, recordUpdated.getTime());
        }
        Date modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(8, modifyTime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookSyncRecord entity) {
        // Same bindings as the DatabaseStatement overload, applied to a raw Android statement.
        // Keep the two identical, or rows written by the two paths will differ.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
        String bookShelfs = entity.getBookShelfs();
        if (bookShelfs != null) {
            stmt.bindString(4, bookShelfs);
        }
        stmt.bindLong(5, entity.getType());
        Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(6, updated.getTime());
        }
        Date recordUpdated = entity.getRecordUpdated();
        if (recordUpdated != null) {
            stmt.bindLong(7, recordUpdated.getTime());
        }
        Date modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(8, modifyTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. It is 0 for a plain query
        // and larger when other columns come first; for example, offset 3 reads the key from
        // column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookSyncRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset + 7, in constructor order. Each
        // nullable column is checked with isNull, so NULL becomes null rather than 0 or a Date at
        // the epoch.
        return new BookSyncRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), //
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), //
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
    }

    @Override
    public void readEntity(Cursor cursor, BookSyncRecord entity, int offset) {
        // Fills an existing entity instead of creating one. Every field is overwritten, and a
        // field becomes null where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookShelfs(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setUpdated(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setRecordUpdated(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setModifyTime(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookSyncRecord entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so later updates and deletes
        // find the row by this id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookSyncRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookSyncRecord entity) {
        // Unlike getKey, this dereferences entity, so it must not be null. It returns false while
        // the entity has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on rows of this entity.
        return true;
    }
}
