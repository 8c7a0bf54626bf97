/*
 * Maps FollowRecord objects to and from the SQLite table FollowRecord for greenDAO's AbstractDao.
 * The three columns _id, userId and followId use Properties ordinals 0 to 2, bind indexes 1 to 3
 * and cursor offsets offset + 0 to offset + 2. Both text columns may be NULL. The schema has no
 * UNIQUE constraint, so inserting the same userId and followId twice stores two rows with
 * different ids.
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
 * DAO for table "FollowRecord".
 */
public class FollowRecordDao extends AbstractDao<FollowRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "FollowRecord";

    /**
     * Properties of entity FollowRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key property maps field id to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "userId");
        public final static Property FollowId = new Property(2, String.class, "followId", false, "followId");
    }

    public FollowRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The text columns carry no NOT NULL or UNIQUE clause, so any combination of values,
        // including both null, is accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"FollowRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"userId\" TEXT ," + // 
                "\"followId\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FollowRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FollowRecord entity) {
        // Clears earlier bindings, so a null userId or followId is sent as NULL instead of the
        // previous entity's value. A null id lets SQLite assign a new one on insert.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String followId = entity.getFollowId();
        if (followId != null) {
            stmt.bindString(3, followId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FollowRecord entity) {
        // Identical to the DatabaseStatement overload, for the platform statement type.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String followId = entity.getFollowId();
        if (followId != null) {
            stmt.bindString(3, followId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from this entity's first column at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FollowRecord readEntity(Cursor cursor, int offset) {
        // For offset 0, the row (9, "u1", NULL) gives id 9, userId "u1" and followId null.
        return new FollowRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, FollowRecord entity, int offset) {
        // Overwrites all three fields of an existing instance, including nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFollowId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(FollowRecord entity, long rowId) {
        // Stores the insert's rowid in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FollowRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FollowRecord entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
