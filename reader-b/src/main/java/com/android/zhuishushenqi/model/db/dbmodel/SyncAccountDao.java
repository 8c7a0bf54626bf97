/*
 * Maps SyncAccount objects to and from the SyncAccount SQLite table for greenDAO. The Properties
 * ordinals set the column order that createTable, both bindValues overloads and both readEntity
 * methods share: ordinal n is cursor column offset+n and bind parameter n+1. On insert, a null id
 * leaves the AUTOINCREMENT key unbound so SQLite picks one, and updateKeyAfterInsert then copies
 * that row id into the entity.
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
 * DAO for table "SyncAccount".
 */
public class SyncAccountDao extends AbstractDao<SyncAccount, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "SyncAccount";

    /**
     * Properties of entity SyncAccount; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The field id lives in the column "_id", so queries should name this Property rather than
         * use the field name as a column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "uid");
        public final static Property UpdateTime = new Property(2, Date.class, "updateTime", false, "updateTime");
    }

    public SyncAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SyncAccount"
        // (...), so running it against an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SyncAccount\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"uid\" TEXT ," + // 
                "\"updateTime\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SyncAccount\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SyncAccount entity) {
        // The statement is reused, so it is cleared first. Any field that is null below then stays
        // unbound and is written as NULL, not as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // Written as milliseconds since the epoch: a Date of 1500 ms goes in as 1500, and
            // readEntity rebuilds the same instant with new Date(1500).
            stmt.bindLong(3, updateTime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SyncAccount entity) {
        // Same binding as the Database overload, for the platform SQLiteStatement. Both overloads
        // must change together if a column is added.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a query can place other
        // columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SyncAccount readEntity(Cursor cursor, int offset) {
        return new SyncAccount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
    }

    @Override
    public void readEntity(Cursor cursor, SyncAccount entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(SyncAccount entity, long rowId) {
        // rowId is the value SQLite generated for the AUTOINCREMENT key. Storing it lets later
        // update and delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SyncAccount entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SyncAccount entity) {
        // Unlike getKey, this dereferences entity with no null check, so entity must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write into entities, such as the key set after an insert.
        return true;
    }
}
