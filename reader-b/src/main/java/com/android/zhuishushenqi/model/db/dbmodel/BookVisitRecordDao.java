/*
 * Maps BookVisitRecord objects to rows of the "BookVisitRecord" table through greenDAO's
 * AbstractDao. bindValues writes id, bookId and visitTime as parameters 1 to 3. readKey and the
 * readEntity methods read the same values from cursor columns offset to offset + 2.
 * updateKeyAfterInsert puts the generated row id into the entity. The order is shared by
 * Properties, createTable, binding and reading, so all four change together.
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
 * DAO for table "BookVisitRecord".
 */
public class BookVisitRecordDao extends AbstractDao<BookVisitRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "BookVisitRecord";

    /**
     * Properties of entity BookVisitRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "bookId");
        /**
         * visitTime is a long in an INTEGER NOT NULL column, so it is bound with bindLong and read
         * with getLong, with no null check.
         */
        public final static Property VisitTime = new Property(2, long.class, "visitTime", false, "visitTime");
    }

    public BookVisitRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Example: createTable(db, false) on a database that already has this table fails instead
        // of being skipped.
        db.execSQL("CREATE TABLE " + constraint + "\"BookVisitRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"bookId\" TEXT ," + // 
                "\"visitTime\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookVisitRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookVisitRecord entity) {
        // Resets every parameter to NULL first, so a null id or bookId is stored as NULL. A NULL
        // id makes SQLite assign the row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        // visitTime is stored unchanged; a value of 1500 is written as 1500 and read back as 1500.
        stmt.bindLong(3, entity.getVisitTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookVisitRecord entity) {
        // Identical bindings for a raw SQLiteStatement; keep in step with the DatabaseStatement
        // overload.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.getVisitTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookVisitRecord readEntity(Cursor cursor, int offset) {
        // At offset 0, column 0 is id, column 1 is bookId and column 2 is visitTime. Only the
        // first two are checked for NULL.
        return new BookVisitRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, BookVisitRecord entity, int offset) {
        // Refills the given entity in place, overwriting all three fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVisitTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookVisitRecord entity, long rowId) {
        // Gives the entity the row id from the insert, so later updates and deletes target that
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookVisitRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookVisitRecord entity) {
        // Requires a non-null entity; returns false until the entity has been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
