/*
 * Persists BookCityInfo objects in an eight-column SQLite table through greenDAO's AbstractDao.
 * The four string columns are nullable and the three int columns are NOT NULL, since Java ints
 * always have a value to bind. createTable and dropTable manage the schema, and greenDAO's generic
 * code calls bindValues for inserts and updates, readEntity and readKey for queries, and
 * updateKeyAfterInsert after each insert. One column order runs through Properties, the CREATE
 * statement, the bind indexes and the cursor offsets, so a schema change must touch all of them.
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
 * DAO for table "BookCityInfo".
 */
public class BookCityInfoDao extends AbstractDao<BookCityInfo, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "BookCityInfo";

    /**
     * Properties of entity BookCityInfo; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is both the cursor position offset+n and the bind parameter n+1; for example
         * Can_Edit, ordinal 7, is read at offset+7 and bound at 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A separate text column from the "_id" primary key above; nothing in the schema makes it
         * unique.
         */
        public final static Property BookCity_Id = new Property(1, String.class, "bookCity_Id", false, "bookCity_Id");
        public final static Property BookCity_Title = new Property(2, String.class, "bookCity_Title", false, "bookCity_Title");
        public final static Property BookCity_Url = new Property(3, String.class, "bookCity_Url", false, "bookCity_Url");
        public final static Property BookCity_Gender = new Property(4, String.class, "bookCity_Gender", false, "bookCity_Gender");
        public final static Property BookCity_Order = new Property(5, int.class, "bookCity_Order", false, "bookCity_Order");
        public final static Property BookCity_State = new Property(6, int.class, "bookCity_State", false, "bookCity_State");
        public final static Property Can_Edit = new Property(7, int.class, "can_Edit", false, "can_Edit");
    }

    public BookCityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so creating again over an existing table is a no-op
        // instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is AUTOINCREMENT, so SQLite assigns it whenever none is bound; the three int columns
        // are NOT NULL, which holds because bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"BookCityInfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"bookCity_Id\" TEXT ," + // 
                "\"bookCity_Title\" TEXT ," + // 
                "\"bookCity_Url\" TEXT ," + // 
                "\"bookCity_Gender\" TEXT ," + // 
                "\"bookCity_Order\" INTEGER NOT NULL ," + // 
                "\"bookCity_State\" INTEGER NOT NULL ," + // 
                "\"can_Edit\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookCityInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookCityInfo entity) {
        // Null strings are skipped below rather than bound, so clearing first keeps a reused
        // statement from carrying the last entity's strings over.
        stmt.clearBindings();
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and an insert takes a new key from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookCity_Id = entity.getBookCity_Id();
        // A null string leaves its parameter unbound, so it is stored as SQL NULL and read back as
        // null.
        if (bookCity_Id != null) {
            stmt.bindString(2, bookCity_Id);
        }
        String bookCity_Title = entity.getBookCity_Title();
        if (bookCity_Title != null) {
            stmt.bindString(3, bookCity_Title);
        }
        String bookCity_Url = entity.getBookCity_Url();
        if (bookCity_Url != null) {
            stmt.bindString(4, bookCity_Url);
        }
        String bookCity_Gender = entity.getBookCity_Gender();
        if (bookCity_Gender != null) {
            stmt.bindString(5, bookCity_Gender);
        }
        // The ints are widened to long for binding; every int fits, so no value changes on the way
        // in.
        stmt.bindLong(6, entity.getBookCity_Order());
        stmt.bindLong(7, entity.getBookCity_State());
        stmt.bindLong(8, entity.getCan_Edit());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookCityInfo entity) {
        // Repeats the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
        // same indexes in the same way.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookCity_Id = entity.getBookCity_Id();
        if (bookCity_Id != null) {
            stmt.bindString(2, bookCity_Id);
        }
        String bookCity_Title = entity.getBookCity_Title();
        if (bookCity_Title != null) {
            stmt.bindString(3, bookCity_Title);
        }
        String bookCity_Url = entity.getBookCity_Url();
        if (bookCity_Url != null) {
            stmt.bindString(4, bookCity_Url);
        }
        String bookCity_Gender = entity.getBookCity_Gender();
        if (bookCity_Gender != null) {
            stmt.bindString(5, bookCity_Gender);
        }
        stmt.bindLong(6, entity.getBookCity_Order());
        stmt.bindLong(7, entity.getBookCity_State());
        stmt.bindLong(8, entity.getCan_Edit());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Yields null for a NULL _id, otherwise the stored key, taken from the first column of
        // this entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookCityInfo readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset, so with offset 0 the eight columns are 0 to 7; NULL
        // string columns become null, and the ints are read directly because the schema forbids
        // NULL there.
        return new BookCityInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.getInt(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, BookCityInfo entity, int offset) {
        // Overwrites every field of an existing instance using the same positions as the
        // constructor-based readEntity, so the two methods must stay aligned.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookCity_Id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookCity_Title(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookCity_Url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookCity_Gender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBookCity_Order(cursor.getInt(offset + 5));
        entity.setBookCity_State(cursor.getInt(offset + 6));
        entity.setCan_Edit(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookCityInfo entity, long rowId) {
        // Writes the SQLite row id into the entity, which is how later update and delete calls on
        // the same object find the right row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookCityInfo entity) {
        // Returns null when given null or when the entity has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookCityInfo entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
