/*
 * Maps BookListRecord beans to the three-column BookListRecord SQLite table through greenDAO's
 * AbstractDao. bindValues writes the columns into a prepared statement, and readEntity and readKey
 * read them back from a cursor at a column offset. The key is the Long _id, assigned by SQLite
 * when a bean with a null id is inserted and copied back by updateKeyAfterInsert. Properties, the
 * CREATE TABLE list, both bindValues overloads and both readEntity methods must keep the same
 * column order.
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
 * DAO for table "BookListRecord".
 */
public class BookListRecordDao extends AbstractDao<BookListRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "BookListRecord";

    /**
     * Properties of entity BookListRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the _id column rather than in "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BooklistId = new Property(1, String.class, "booklistId", false, "booklistId");
        public final static Property UserId = new Property(2, String.class, "userId", false, "userId");
    }

    public BookListRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS "BookListRecord" (...). Neither string
        // column has a NOT NULL or UNIQUE constraint, so the same booklist and user pair can be
        // stored more than once.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BookListRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"booklistId\" TEXT ," + // 
                "\"userId\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookListRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookListRecord entity) {
        // Clearing the reused statement makes any null field below bind as SQL NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Statement slots are 1-based. A null id leaves slot 1 NULL so that SQLite assigns the
            // row id.
            stmt.bindLong(1, id);
        }
        String booklistId = entity.getBooklistId();
        if (booklistId != null) {
            stmt.bindString(2, booklistId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookListRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String booklistId = entity.getBooklistId();
        if (booklistId != null) {
            stmt.bindString(2, booklistId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookListRecord readEntity(Cursor cursor, int offset) {
        // With offset 2, for example, the id comes from column 2, booklistId from column 3 and
        // userId from column 4.
        return new BookListRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, BookListRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBooklistId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookListRecord entity, long rowId) {
        // Writes the assigned row id into the bean, so a bean made with the two-argument
        // constructor holds its id after the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookListRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookListRecord entity) {
        // Requires a non-null entity, and is true only once the id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
