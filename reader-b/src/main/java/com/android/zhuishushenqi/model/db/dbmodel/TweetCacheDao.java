/*
 * Maps TweetCache objects to and from the TweetCache SQLite table for greenDAO. Property ordinals
 * set the column order shared by createTable, the bind methods and the read methods: ordinal n is
 * cursor column offset+n and bind parameter n+1. On insert, a null id lets the AUTOINCREMENT key
 * be generated, and updateKeyAfterInsert copies it back. Only type is required; userId and content
 * may be NULL.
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
 * DAO for table "TweetCache".
 */
public class TweetCacheDao extends AbstractDao<TweetCache, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "TweetCache";

    /**
     * Properties of entity TweetCache; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The field id is stored in the "_id" column, so refer to it through this Property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "userId");
        public final static Property Type = new Property(2, int.class, "type", false, "type");
        public final static Property Content = new Property(3, String.class, "content", false, "content");
    }

    public TweetCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // type INTEGER NOT NULL is the only required column. userId and content accept NULL, which
        // the bind methods produce by leaving them unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"TweetCache\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"userId\" TEXT ," + // 
                "\"type\" INTEGER NOT NULL ," + // 
                "\"content\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TweetCache\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TweetCache entity) {
        // The statement is reused, so it is cleared first. Null strings below then stay unbound
        // and go in as NULL, not as leftovers from the previous row.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // Always bound, even when userId or content is skipped, because each value has a fixed
        // parameter index: type is always 3.
        stmt.bindLong(3, entity.getType());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TweetCache entity) {
        // Same binding as the Database overload, for the platform SQLiteStatement; the two must
        // change together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getType());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the first of this entity's columns in the cursor, so the key is at
        // offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TweetCache readEntity(Cursor cursor, int offset) {
        return new TweetCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, TweetCache entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TweetCache entity, long rowId) {
        // Copies the generated row id into the entity, so a later update or delete targets the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TweetCache entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TweetCache entity) {
        // Dereferences entity directly, so entity must be non-null, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write into entities, such as the key after insert.
        return true;
    }
}
