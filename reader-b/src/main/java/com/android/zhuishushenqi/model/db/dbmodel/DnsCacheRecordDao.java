/*
 * Maps DnsCacheRecord to the SQLite table "DnsCacheRecord" for greenDAO's AbstractDao, which calls
 * these overrides on insert, update and load. The static createTable and dropTable build and
 * remove the schema. bindValues writes an entity into a prepared statement by 1-based parameter
 * index, and readEntity and readKey read a cursor row starting at a column offset. Column order
 * 0..3 in Properties, parameter order 1..4 in bindValues and the cursor offsets must all follow
 * the CREATE TABLE column order, or values land in the wrong fields.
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
 * DAO for table "DnsCacheRecord".
 */
public class DnsCacheRecordDao extends AbstractDao<DnsCacheRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "DnsCacheRecord";

    /**
     * Properties of entity DnsCacheRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only primary-key property, and its column is "_id", not "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Host = new Property(1, String.class, "host", false, "host");
        public final static Property Ip = new Property(2, String.class, "ip", false, "ip");
        /**
         * A primitive long matches the NOT NULL column, so it needs no null check when bound or
         * read.
         */
        public final static Property ExpiredTime = new Property(3, long.class, "expiredTime", false, "expiredTime");
    }

    public DnsCacheRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes "CREATE TABLE IF NOT EXISTS ...", so calling it again
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DnsCacheRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"host\" TEXT ," + // 
                "\"ip\" TEXT ," + // 
                "\"expiredTime\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DnsCacheRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DnsCacheRecord entity) {
        // The statement is reused between entities. A null host or ip is skipped below, and
        // without this clear that parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns a new autoincrement rowid on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(2, host);
        }
        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(3, ip);
        }
        stmt.bindLong(4, entity.getExpiredTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DnsCacheRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(2, host);
        }
        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(3, ip);
        }
        stmt.bindLong(4, entity.getExpiredTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a row can be identified without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DnsCacheRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor order: id, host, ip, expiredTime. Offset+3 has no
        // null check because that column is NOT NULL.
        return new DnsCacheRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, DnsCacheRecord entity, int offset) {
        // Overwrites an existing instance in place instead of creating a new one, using the same
        // column order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHost(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpiredTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DnsCacheRecord entity, long rowId) {
        // Stores the rowid SQLite generated back into the entity, so a later update or delete on
        // the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DnsCacheRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DnsCacheRecord entity) {
        // Unlike getKey, this throws NullPointerException when given a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows and refresh entities from the
        // database.
        return true;
    }
}
