/*
 * Maps DownStateInfo to the SQLite table "DownStateInfo" for greenDAO. The table has only an
 * autoincrement key and two nullable TEXT columns. bindValues fills parameters 1..3 in column
 * order, and the readEntity methods read offsets 0..2 in the same order. Because every field is an
 * object, each one goes through a null check both when written and when read.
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
 * DAO for table "DownStateInfo".
 */
public class DownStateInfoDao extends AbstractDao<DownStateInfo, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "DownStateInfo";

    /**
     * Properties of entity DownStateInfo; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property, stored in the "_id" column; the other two properties are plain text
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "bookId");
        public final static Property JsonModel = new Property(2, String.class, "jsonModel", false, "jsonModel");
    }

    public DownStateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column apart from the key has a constraint. A row may hold NULL for both bookId and
        // jsonModel, and nothing here stops two rows from sharing one bookId.
        db.execSQL("CREATE TABLE " + constraint + "\"DownStateInfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"bookId\" TEXT ," + // 
                "\"jsonModel\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The table name is double-quoted, matching the name used in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DownStateInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownStateInfo entity) {
        // Every field below can be skipped when it is null. Clearing the reused statement first
        // makes each skipped parameter NULL rather than a value left over from the previous
        // entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        // A null jsonModel leaves parameter 3 NULL, so the row stores NULL and not an empty
        // string.
        String jsonModel = entity.getJsonModel();
        if (jsonModel != null) {
            stmt.bindString(3, jsonModel);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownStateInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String jsonModel = entity.getJsonModel();
        if (jsonModel != null) {
            stmt.bindString(3, jsonModel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read on its own from offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownStateInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so a NULL bookId or jsonModel comes back as null and
        // not as an empty string.
        return new DownStateInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, DownStateInfo entity, int offset) {
        // Reloads an existing instance field by field from the same offsets used by the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJsonModel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownStateInfo entity, long rowId) {
        // Writes the new rowid into the entity, so the entity now has a key for later updates and
        // deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownStateInfo entity) {
        // A null entity yields a null key rather than throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownStateInfo entity) {
        // Reports false for an entity whose id is still null, meaning it has not been inserted
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows rows to be updated in place.
        return true;
    }
}
