/*
 * Persists PostUsefulRecord objects in the PostUsefulRecord table through greenDAO's AbstractDao.
 * The key is an auto-assigned _id, userId and postId are nullable text, and type is a NOT NULL
 * integer. bindValues writes the getters into parameters 1 to 4, readEntity rebuilds or refills
 * objects from cursor columns at an offset, and updateKeyAfterInsert stores the new row id on the
 * object. Column order is shared by the Properties ordinals, CREATE TABLE, bind indices and cursor
 * offsets.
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
 * DAO for table "PostUsefulRecord".
 */
public class PostUsefulRecordDao extends AbstractDao<PostUsefulRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "PostUsefulRecord";

    /**
     * Properties of entity PostUsefulRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "userId");
        public final static Property PostId = new Property(2, String.class, "postId", false, "postId");
        /**
         * Type is a primitive int in column 3, hence NOT NULL in the schema and read back without
         * a null check.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "type");
    }

    public PostUsefulRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // userId and postId have no uniqueness rule, so the same pair with the same type can
        // appear in several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PostUsefulRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"userId\" TEXT ," + // 
                "\"postId\" TEXT ," + // 
                "\"type\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PostUsefulRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PostUsefulRecord entity) {
        // Cleared first so that a null userId or postId is written as NULL rather than a value
        // left from an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(3, postId);
        }
        // type is bound unconditionally; a PostUsefulRecord whose type was never set stores 0.
        stmt.bindLong(4, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PostUsefulRecord entity) {
        // Mirror of the DatabaseStatement overload for the SQLiteStatement path; both must bind
        // indices 1 to 4 the same way.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(3, postId);
        }
        stmt.bindLong(4, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PostUsefulRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's (id, userId, postId, type) order, which matches the
        // column order, so type comes from offset + 3 via getInt.
        return new PostUsefulRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.getInt(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, PostUsefulRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPostId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(PostUsefulRecord entity, long rowId) {
        // Records the row id SQLite chose so later updates and deletes of this object address the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PostUsefulRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PostUsefulRecord entity) {
        // Assumes a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
