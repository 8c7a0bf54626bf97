/*
 * Maps VoteRecord objects to and from the VoteRecord SQLite table for greenDAO. Property ordinals
 * set one column order for createTable, bindValues and readEntity: ordinal n is cursor column
 * offset+n and bind parameter n+1. A null id lets SQLite generate the AUTOINCREMENT key on insert,
 * and updateKeyAfterInsert writes it back. The account and post ids may be NULL, while
 * vote_item_index is always stored.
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
 * DAO for table "VoteRecord".
 */
public class VoteRecordDao extends AbstractDao<VoteRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "VoteRecord";

    /**
     * Properties of entity VoteRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The field id maps to the "_id" column; use this Property to name it in queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account_id = new Property(1, String.class, "account_id", false, "account_id");
        public final static Property Post_id = new Property(2, String.class, "post_id", false, "post_id");
        public final static Property Vote_item_index = new Property(3, int.class, "vote_item_index", false, "vote_item_index");
    }

    public VoteRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // vote_item_index is NOT NULL, so every row has an index, 0 when the entity never set one.
        // account_id and post_id accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VoteRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"account_id\" TEXT ," + // 
                "\"post_id\" TEXT ," + // 
                "\"vote_item_index\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VoteRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VoteRecord entity) {
        // The statement is reused, so it is cleared first. A null account_id or post_id then stays
        // unbound and is stored as NULL, not as the previous record's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String account_id = entity.getAccount_id();
        if (account_id != null) {
            stmt.bindString(2, account_id);
        }
        String post_id = entity.getPost_id();
        if (post_id != null) {
            stmt.bindString(3, post_id);
        }
        // Bound unconditionally because it is a primitive int; parameter 4 is always filled.
        stmt.bindLong(4, entity.getVote_item_index());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VoteRecord entity) {
        // Same binding as the Database overload, for the platform SQLiteStatement; keep them
        // identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String account_id = entity.getAccount_id();
        if (account_id != null) {
            stmt.bindString(2, account_id);
        }
        String post_id = entity.getPost_id();
        if (post_id != null) {
            stmt.bindString(3, post_id);
        }
        stmt.bindLong(4, entity.getVote_item_index());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VoteRecord readEntity(Cursor cursor, int offset) {
        return new VoteRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.getInt(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, VoteRecord entity, int offset) {
        // Fills an existing instance in place, using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPost_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVote_item_index(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(VoteRecord entity, long rowId) {
        // rowId is the key SQLite generated; storing it lets the record be updated or deleted
        // later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VoteRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VoteRecord entity) {
        // Reads entity without a null check, so callers must pass a non-null record.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write into records, such as the key after insert.
        return true;
    }
}
