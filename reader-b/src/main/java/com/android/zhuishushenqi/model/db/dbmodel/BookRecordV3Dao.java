/*
 * Maps BookRecordV3 objects to the BookRecordV3 table for greenDAO, keyed by the String id that
 * the caller supplies. Dates go into INTEGER columns as milliseconds from Date.getTime and come
 * back as new Date objects; null Dates become NULL columns and read back as null. greenDAO calls
 * bindValues for inserts and updates, readEntity and readKey for query results, and
 * updateKeyAfterInsert after an insert. Column order must match across Properties, the CREATE
 * statement, the bind indexes and the cursor offsets.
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
 * DAO for table "BookRecordV3".
 */
public class BookRecordV3Dao extends AbstractDao<BookRecordV3, String> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "BookRecordV3";

    /**
     * Properties of entity BookRecordV3; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named id, not _id, and holds text, so the primary key is whatever
         * string the entity carries.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "userId");
        /**
         * Date properties are declared as Date here but stored as INTEGER columns, so a hand-built
         * query on them compares millisecond numbers.
         */
        public final static Property Updated = new Property(2, Date.class, "updated", false, "updated");
        public final static Property RecordUpdated = new Property(3, Date.class, "recordUpdated", false, "recordUpdated");
        public final static Property Type = new Property(4, String.class, "type", false, "type");
        public final static Property ModifyTime = new Property(5, Date.class, "modifyTime", false, "modifyTime");
    }

    public BookRecordV3Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL on the key means an entity whose id is null leaves slot 1 unbound, and the
        // insert fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"BookRecordV3\" (" + //
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 
                "\"userId\" TEXT ," + // 
                "\"updated\" INTEGER ," + // 
                "\"recordUpdated\" INTEGER ," + // 
                "\"type\" TEXT ," + // 
                "\"modifyTime\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookRecordV3\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordV3 entity) {
        // Clearing first makes every null field below end up NULL instead of keeping a value bound
        // for the previous entity on a reused statement.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        Date updated = entity.getUpdated();
        if (updated != null) {
            // A Date 1000 ms after the epoch is stored as the number 1000.
            stmt.bindLong(3, updated.getTime());
        }
        Date recordUpdated = entity.getRecordUpdated();
        if (recordUpdated != null) {
            stmt.bindLong(4, recordUpdated.getTime());
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        Date modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(6, modifyTime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordV3 entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(3, updated.getTime());
        }
        Date recordUpdated = entity.getRecordUpdated();
        if (recordUpdated != null) {
            stmt.bindLong(4, recordUpdated.getTime());
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        Date modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(6, modifyTime.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only column 0 at offset, so the key can be had without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookRecordV3 readEntity(Cursor cursor, int offset) {
        // Each Date column is tested for NULL before getLong, so a missing stamp reads back as
        // null, while a stored 0 becomes new Date(0), the epoch.
        return new BookRecordV3( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), //
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
    }

    @Override
    public void readEntity(Cursor cursor, BookRecordV3 entity, int offset) {
        // Fills an existing object in place, overwriting all six fields and setting to null any
        // that are NULL in the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdated(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setRecordUpdated(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModifyTime(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
    }

    @Override
    protected final String updateKeyAfterInsert(BookRecordV3 entity, long rowId) {
        // rowId is ignored because the key is the entity's own string, which insert does not
        // change.
        return entity.getId();
    }

    @Override
    public String getKey(BookRecordV3 entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookRecordV3 entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
