/*
 * Maps BookTopicEnterRecord objects to a three-column table through greenDAO's AbstractDao.
 * bindValues writes id, book_id and visitCount as parameters 1 to 3. The readEntity methods read
 * them back from columns offset to offset + 2. After an insert, updateKeyAfterInsert stores the
 * generated row id in the entity. Property ordinals, table columns, bind indexes and cursor
 * offsets share one order and must change together.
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
 * DAO for table "BookTopicEnterRecord".
 */
public class BookTopicEnterRecordDao extends AbstractDao<BookTopicEnterRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "BookTopicEnterRecord";

    /**
     * Properties of entity BookTopicEnterRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Book_id = new Property(1, String.class, "book_id", false, "book_id");
        /**
         * visitCount is a primitive int in a NOT NULL column, so it is bound and read without null
         * checks.
         */
        public final static Property VisitCount = new Property(2, int.class, "visitCount", false, "visitCount");
    }

    public BookTopicEnterRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Example: createTable(db, true) runs CREATE TABLE IF NOT EXISTS "BookTopicEnterRecord"
        // with "_id" as INTEGER PRIMARY KEY AUTOINCREMENT, "book_id" as TEXT and "visitCount" as
        // INTEGER NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BookTopicEnterRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"book_id\" TEXT ," + // 
                "\"visitCount\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookTopicEnterRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookTopicEnterRecord entity) {
        // Resets all parameters to NULL, so a null id or book_id leaves its column NULL. A NULL id
        // lets SQLite assign the row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(2, book_id);
        }
        stmt.bindLong(3, entity.getVisitCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookTopicEnterRecord entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; keep both in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(2, book_id);
        }
        stmt.bindLong(3, entity.getVisitCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookTopicEnterRecord readEntity(Cursor cursor, int offset) {
        // With offset 0, column 0 gives id, column 1 gives book_id and column 2 gives visitCount.
        // A NULL book_id becomes null.
        return new BookTopicEnterRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.getInt(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, BookTopicEnterRecord entity, int offset) {
        // Overwrites all three fields of the given entity in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBook_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVisitCount(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookTopicEnterRecord entity, long rowId) {
        // Writes the generated id back, so later updates address the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookTopicEnterRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookTopicEnterRecord entity) {
        // entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
