/*
 * Stores BookClickRecord objects in a five-column SQLite table through greenDAO's AbstractDao.
 * greenDAO's generic code calls bindValues for inserts and updates, readEntity and readKey to
 * rebuild objects from cursors, and updateKeyAfterInsert to copy the generated key back.
 * send_status is kept as 1 or 0 because SQLite has no boolean type, and it is read back as true
 * for any non-zero value. Properties ordinals, the CREATE column order, the bind indexes and the
 * cursor offsets must all agree.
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
 * DAO for table "BookClickRecord".
 */
public class BookClickRecordDao extends AbstractDao<BookClickRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "BookClickRecord";

    /**
     * Properties of entity BookClickRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n maps to cursor column offset+n and bind parameter n+1; for example
         * Send_status, ordinal 4, is bound at 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Book_id = new Property(1, String.class, "book_id", false, "book_id");
        public final static Property Today_time = new Property(2, String.class, "today_time", false, "today_time");
        public final static Property Count = new Property(3, int.class, "count", false, "count");
        public final static Property Send_status = new Property(4, boolean.class, "send_status", false, "send_status");
    }

    public BookClickRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the CREATE carries IF NOT EXISTS and leaves an existing table untouched
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // book_id and today_time are nullable TEXT; count and send_status are NOT NULL, which
        // bindValues satisfies by always binding them.
        db.execSQL("CREATE TABLE " + constraint + "\"BookClickRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"book_id\" TEXT ," + // 
                "\"today_time\" TEXT ," + // 
                "\"count\" INTEGER NOT NULL ," + // 
                "\"send_status\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookClickRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookClickRecord entity) {
        // Null strings are skipped rather than bound, so the bindings are cleared first to keep
        // the last entity's values out.
        stmt.clearBindings();
        Long id = entity.getId();
        // If id is null, _id stays unbound and SQLite assigns it on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(2, book_id);
        }
        String today_time = entity.getToday_time();
        if (today_time != null) {
            stmt.bindString(3, today_time);
        }
        stmt.bindLong(4, entity.getCount());
        // true is stored as 1 and false as 0.
        stmt.bindLong(5, entity.isSend_status() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookClickRecord entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; keep
        // both identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(2, book_id);
        }
        String today_time = entity.getToday_time();
        if (today_time != null) {
            stmt.bindString(3, today_time);
        }
        stmt.bindLong(4, entity.getCount());
        stmt.bindLong(5, entity.isSend_status() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookClickRecord readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column; NULL text columns become null, and send_status
        // becomes true for any non-zero value, so a stored 2 would also read as true.
        return new BookClickRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getShort(offset + 4) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, BookClickRecord entity, int offset) {
        // Refills an existing instance through its setters, in the same column order as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBook_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToday_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setSend_status(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(BookClickRecord entity, long rowId) {
        // Puts the generated row id on the entity, so the same object can be updated or deleted
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookClickRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookClickRecord entity) {
        // Requires a non-null entity, whereas getKey returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
