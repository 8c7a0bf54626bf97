/*
 * Maps ErrorModel objects to and from the SQLite table ErrorModel for greenDAO's AbstractDao. Four
 * columns in the order _id, type, message, created match Properties ordinals 0 to 3, bind indexes
 * 1 to 4 and cursor offsets offset + 0 to offset + 3. The two text columns may be NULL; created
 * may not.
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
 * DAO for table "ErrorModel".
 */
public class ErrorModelDao extends AbstractDao<ErrorModel, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "ErrorModel";

    /**
     * Properties of entity ErrorModel; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The entity field id maps to column _id, the primary key; type and message keep their
         * field names as column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "type");
        public final static Property Message = new Property(2, String.class, "message", false, "message");
        /**
         * long.class matches the entity's long field and the INTEGER NOT NULL column.
         */
        public final static Property Created = new Property(3, long.class, "created", false, "created");
    }

    public ErrorModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false the statement fails if the table already exists; pass true to
        // make a repeated call harmless. _id is the SQLite rowid through INTEGER PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"ErrorModel\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"type\" TEXT ," + // 
                "\"message\" TEXT ," + // 
                "\"created\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ErrorModel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ErrorModel entity) {
        // Clearing first makes skipped null fields bind as NULL instead of the values left from
        // the previous entity on this reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
        // Always bound; a record built with the no-argument constructor and never given a time
        // stores 0.
        stmt.bindLong(4, entity.getCreated());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ErrorModel entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; keep
        // the two in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
        stmt.bindLong(4, entity.getCreated());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ErrorModel readEntity(Cursor cursor, int offset) {
        // With offset 0, a row (5, "net", NULL, 1000) gives id 5, type "net", message null and
        // created 1000.
        return new ErrorModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, ErrorModel entity, int offset) {
        // Updates an existing instance in place, overwriting all four fields, including setting
        // null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreated(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ErrorModel entity, long rowId) {
        // Stores the generated rowid so the instance can then be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ErrorModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ErrorModel entity) {
        // Needs a non-null entity; getKey alone tolerates null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
