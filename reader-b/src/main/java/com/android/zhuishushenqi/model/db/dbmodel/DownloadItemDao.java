/*
 * Maps DownloadItem to the SQLite table "DownloadItem" through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema. bindValues writes id, packageName and url to parameters 1..3,
 * and the readEntity methods read the same columns from offsets 0..2. All three fields are
 * objects, so every bind and read is guarded by a null check.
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
 * DAO for table "DownloadItem".
 */
public class DownloadItemDao extends AbstractDao<DownloadItem, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "DownloadItem";

    /**
     * Properties of entity DownloadItem; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key, in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "packageName");
        public final static Property Url = new Property(2, String.class, "url", false, "url");
    }

    public DownloadItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except the key is a nullable TEXT with no unique constraint, so nothing
        // here stops two rows from having the same packageName.
        db.execSQL("CREATE TABLE " + constraint + "\"DownloadItem\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"packageName\" TEXT ," + // 
                "\"url\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes the table along with every stored item.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DownloadItem\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadItem entity) {
        // The statement is reused. Clearing it first means a null packageName or url binds as NULL
        // rather than a stale value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        // A null url, as left by the single-argument constructor, stays unbound and is stored as
        // NULL.
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadItem entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key from offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadItem readEntity(Cursor cursor, int offset) {
        // A NULL in any column comes back as a null field.
        return new DownloadItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, DownloadItem entity, int offset) {
        // Reloads an existing instance in place from offsets 0..2.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadItem entity, long rowId) {
        // Puts the generated rowid into the entity so the object is now keyed.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadItem entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownloadItem entity) {
        // Returns false until the entity has an id, as is the case before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of existing rows.
        return true;
    }
}
