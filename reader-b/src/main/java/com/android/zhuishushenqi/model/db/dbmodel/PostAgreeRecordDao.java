/*
 * Persists PostAgreeRecord objects in the PostAgreeRecord table through greenDAO's AbstractDao,
 * keyed by an auto-assigned _id with two nullable text columns, token and postId. bindValues
 * copies the getters into statement parameters 1 to 3. readEntity builds or refills objects from
 * cursor columns starting at an offset, and updateKeyAfterInsert writes the new row id onto the
 * object. The Properties ordinals, CREATE TABLE columns, bind indices and cursor offsets must stay
 * in the same order.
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
 * DAO for table "PostAgreeRecord".
 */
public class PostAgreeRecordDao extends AbstractDao<PostAgreeRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "PostAgreeRecord";

    /**
     * Properties of entity PostAgreeRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal is the column position and the boolean marks the primary key; only Id, mapped to
         * column _id, has it set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "token");
        public final static Property PostId = new Property(2, String.class, "postId", false, "postId");
    }

    public PostAgreeRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both text columns allow NULL and carry no uniqueness rule, so the same token and postId
        // pair can be stored more than once; only _id tells those rows apart.
        db.execSQL("CREATE TABLE " + constraint + "\"PostAgreeRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"token\" TEXT ," + // 
                "\"postId\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PostAgreeRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PostAgreeRecord entity) {
        // Cleared first so that a null token or postId is written as NULL instead of a value left
        // over from an earlier bind.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(3, postId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PostAgreeRecord entity) {
        // Same binding as the DatabaseStatement overload, for the SQLiteStatement path; both must
        // use indices 1 to 3 in column order.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(3, postId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PostAgreeRecord readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so NULL cells become null fields; with offset 2, _id
        // is read from column 2, token from 3 and postId from 4.
        return new PostAgreeRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, PostAgreeRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPostId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PostAgreeRecord entity, long rowId) {
        // Puts the row id SQLite assigned onto the object so the object and its row share a key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PostAgreeRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PostAgreeRecord entity) {
        // Assumes a non-null entity; a record with a null id has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
