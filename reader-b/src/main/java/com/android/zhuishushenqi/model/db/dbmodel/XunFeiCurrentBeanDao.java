/*
 * Maps XunFeiCurrentBean objects to and from the XunFeiCurrentBean SQLite table for greenDAO.
 * Property ordinals set one column order for createTable, the bind methods and the read methods:
 * ordinal n is cursor column offset+n and bind parameter n+1. On insert, a null id lets SQLite
 * generate the AUTOINCREMENT key, and updateKeyAfterInsert copies it into the entity. Every
 * non-key column is a nullable TEXT.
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
 * DAO for table "XunFeiCurrentBean".
 */
public class XunFeiCurrentBeanDao extends AbstractDao<XunFeiCurrentBean, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "XunFeiCurrentBean";

    /**
     * Properties of entity XunFeiCurrentBean; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The field id is stored in "_id", so query it through this Property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_Id = new Property(1, String.class, "user_Id", false, "user_Id");
        public final static Property Current = new Property(2, String.class, "current", false, "current");
    }

    public XunFeiCurrentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the key is constrained. user_Id and current are plain TEXT, so either may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"XunFeiCurrentBean\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"user_Id\" TEXT ," + // 
                "\"current\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XunFeiCurrentBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XunFeiCurrentBean entity) {
        // The statement is reused, so it is cleared first. Null strings below then stay unbound
        // and are stored as NULL, not as the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String user_Id = entity.getUser_Id();
        if (user_Id != null) {
            stmt.bindString(2, user_Id);
        }
        String current = entity.getCurrent();
        if (current != null) {
            stmt.bindString(3, current);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XunFeiCurrentBean entity) {
        // Same binding as the Database overload, for the platform SQLiteStatement; both must be
        // kept in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String user_Id = entity.getUser_Id();
        if (user_Id != null) {
            stmt.bindString(2, user_Id);
        }
        String current = entity.getCurrent();
        if (current != null) {
            stmt.bindString(3, current);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first of this entity's columns in the cursor, where the key sits.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public XunFeiCurrentBean readEntity(Cursor cursor, int offset) {
        return new XunFeiCurrentBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, XunFeiCurrentBean entity, int offset) {
        // Refills an existing instance, using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_Id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(XunFeiCurrentBean entity, long rowId) {
        // Copies the generated row id into the entity, so later updates and deletes find the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(XunFeiCurrentBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(XunFeiCurrentBean entity) {
        // Dereferences entity with no null check, unlike getKey, so entity must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write into entities, such as the key after insert.
        return true;
    }
}
