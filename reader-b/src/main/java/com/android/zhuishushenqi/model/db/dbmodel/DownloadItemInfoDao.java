/*
 * Maps DownloadItemInfo objects to and from the SQLite table of the same name for greenDAO's
 * AbstractDao. AbstractDao runs the generic insert, query, update and delete work and calls back
 * into these methods. Column order is fixed by the Properties ordinals, and it must agree in four
 * places: the CREATE TABLE column list, the 1-based bind indexes, and the cursor offsets in both
 * readEntity methods. createTable must have run before any query or insert touches the table.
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
 * DAO for table "DownloadItemInfo".
 */
public class DownloadItemInfoDao extends AbstractDao<DownloadItemInfo, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "DownloadItemInfo";

    /**
     * Properties of entity DownloadItemInfo; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key flag true. The Java field id maps to the column _id, so query
         * conditions must use this Property rather than the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TocId = new Property(1, String.class, "tocId", false, "tocId");
        /**
         * Every SQL string here quotes column names, which lets this column be called index even
         * though INDEX is an SQL keyword.
         */
        public final static Property Index = new Property(2, int.class, "index", false, "index");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "imageUrl");
        public final static Property Status = new Property(4, String.class, "status", false, "status");
    }

    public DownloadItemInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true this does nothing if the table is already present; with false it
        // fails on an existing table. _id is INTEGER PRIMARY KEY, so it is the SQLite rowid, and
        // AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"DownloadItemInfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"tocId\" TEXT ," + // 
                "\"index\" INTEGER NOT NULL ," + // 
                "\"imageUrl\" TEXT ," + // 
                "\"status\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DownloadItemInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadItemInfo entity) {
        // The statement is reused across entities, so bindings are cleared first. Any parameter
        // skipped below for a null field is then NULL instead of the previous entity's value. In
        // the same way, a null id leaves parameter 1 NULL, and SQLite assigns the next id on
        // insert.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(2, tocId);
        }
        // Always bound, as 0 if never set, which satisfies the NOT NULL column.
        stmt.bindLong(3, entity.getIndex());
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadItemInfo entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type; the two
        // must change together when a column is added.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(2, tocId);
        }
        stmt.bindLong(3, entity.getIndex());
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key is its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadItemInfo readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 4 in Properties order. For offset 0, the row (7, "t1",
        // 3, NULL, "done") gives id 7, tocId "t1", index 3, imageUrl null and status "done". Only
        // the NOT NULL int column is read without an isNull check.
        return new DownloadItemInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, DownloadItemInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTocId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadItemInfo entity, long rowId) {
        // Stores the rowid returned by the insert in the entity, so later updates and deletes
        // address the right row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadItemInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownloadItemInfo entity) {
        // Unlike getKey, this dereferences entity without a null check, so callers must pass a
        // non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
