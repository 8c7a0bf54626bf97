/*
 * Maps SplashRecord objects to and from the SplashRecord SQLite table for greenDAO's AbstractDao,
 * which calls these hooks when saving and loading. Eleven fields share one order in the Properties
 * ordinals, the CREATE TABLE columns, the bind indexes (ordinal plus one) and the cursor offsets,
 * and all four places must change together. Only isShow is NOT NULL; every other column may be
 * NULL. Dates are stored as epoch milliseconds.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "SplashRecord".
 */
public class SplashRecordDao extends AbstractDao<SplashRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "SplashRecord";

    /**
     * Properties of entity SplashRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key property; AbstractDao uses it with readKey and getKey to identify rows
         * through the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SplashId = new Property(1, String.class, "splashId", false, "splashId");
        /**
         * A boolean property, so its column is INTEGER NOT NULL holding 1 or 0.
         */
        public final static Property IsShow = new Property(2, boolean.class, "isShow", false, "isShow");
        public final static Property Img3x4 = new Property(3, String.class, "img3x4", false, "img3x4");
        public final static Property Img8x16 = new Property(4, String.class, "img8x16", false, "img8x16");
        public final static Property Img9x16 = new Property(5, String.class, "img9x16", false, "img9x16");
        public final static Property Img10x16 = new Property(6, String.class, "img10x16", false, "img10x16");
        public final static Property Link = new Property(7, String.class, "link", false, "link");
        public final static Property InsideLink = new Property(8, String.class, "insideLink", false, "insideLink");
        public final static Property Start = new Property(9, Date.class, "start", false, "start");
        /**
         * end is an SQL keyword; createTable quotes every column name, which lets it be used as a
         * column here.
         */
        public final static Property End = new Property(10, Date.class, "end", false, "end");
    }

    public SplashRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is only added when ifNotExists is true, so a repeated call on an existing
        // table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Quoting both the table and column names keeps a name such as end from being parsed as a
        // keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"SplashRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"splashId\" TEXT ," + // 
                "\"isShow\" INTEGER NOT NULL ," + // 
                "\"img3x4\" TEXT ," + // 
                "\"img8x16\" TEXT ," + // 
                "\"img9x16\" TEXT ," + // 
                "\"img10x16\" TEXT ," + // 
                "\"link\" TEXT ," + // 
                "\"insideLink\" TEXT ," + // 
                "\"start\" INTEGER ," + // 
                "\"end\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SplashRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SplashRecord entity) {
        // Clearing first makes every parameter NULL. Each null field below is then skipped rather
        // than bound, so it is stored as NULL and cannot inherit a value from the previous entity
        // on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id, SQLite picks one on insert through AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String splashId = entity.getSplashId();
        if (splashId != null) {
            stmt.bindString(2, splashId);
        }
        // isShow is always bound, true as 1 and false as 0, because its column is NOT NULL.
        stmt.bindLong(3, entity.getIsShow() ? 1L : 0L);
        String img3x4 = entity.getImg3x4();
        if (img3x4 != null) {
            stmt.bindString(4, img3x4);
        }
        String img8x16 = entity.getImg8x16();
        if (img8x16 != null) {
            stmt.bindString(5, img8x16);
        }
        String img9x16 = entity.getImg9x16();
        if (img9x16 != null) {
            stmt.bindString(6, img9x16);
        }
        String img10x16 = entity.getImg10x16();
        if (img10x16 != null) {
            stmt.bindString(7, img10x16);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(8, link);
        }
        String insideLink = entity.getInsideLink();
        if (insideLink != null) {
            stmt.bindString(9, insideLink);
        }
        Date start = entity.getStart();
        if (start != null) {
            // getTime() gives epoch milliseconds: a start 2000 ms after the epoch is stored as
            // 2000 and read back as new Date(2000).
            stmt.bindLong(10, start.getTime());
        }
        Date end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(11, end.getTime());
        }
    }

    /**
     * Same steps against Android's SQLiteStatement; any change to the DatabaseStatement overload
     * must be repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SplashRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String splashId = entity.getSplashId();
        if (splashId != null) {
            stmt.bindString(2, splashId);
        }
        stmt.bindLong(3, entity.getIsShow() ? 1L : 0L);
        String img3x4 = entity.getImg3x4();
        if (img3x4 != null) {
            stmt.bindString(4, img3x4);
        }
        String img8x16 = entity.getImg8x16();
        if (img8x16 != null) {
            stmt.bindString(5, img8x16);
        }
        String img9x16 = entity.getImg9x16();
        if (img9x16 != null) {
            stmt.bindString(6, img9x16);
        }
        String img10x16 = entity.getImg10x16();
        if (img10x16 != null) {
            stmt.bindString(7, img10x16);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(8, link);
        }
        String insideLink = entity.getInsideLink();
        if (insideLink != null) {
            stmt.bindString(9, insideLink);
        }
        Date start = entity.getStart();
        if (start != null) {
            stmt.bindLong(10, start.getTime());
        }
        Date end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(11, end.getTime());
        }
    }

    /**
     * Reads only the key column at offset; NULL gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the cursor index of _id; with offset 4, the eleven columns are read from 4 to 14.
     * getShort(...) != 0 turns any non-zero isShow into true, and NULL date columns become null
     * rather than a Date at 0.
     */
    @Override
    public SplashRecord readEntity(Cursor cursor, int offset) {
        return new SplashRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.getShort(offset + 2) != 0, //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), //
            cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)), //
            cursor.isNull(offset + 10) ? null : new Date(cursor.getLong(offset + 10)));
    }

    /**
     * Overwrites all eleven fields of the given instance in place, using the same column positions
     * as the other readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, SplashRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSplashId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsShow(cursor.getShort(offset + 2) != 0);
        entity.setImg3x4(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg8x16(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg9x16(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImg10x16(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLink(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInsideLink(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStart(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
        entity.setEnd(cursor.isNull(offset + 10) ? null : new Date(cursor.getLong(offset + 10)));
    }

    /**
     * Writes the row id SQLite assigned back into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(SplashRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SplashRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * True once an id exists, whether assigned by insert, read from the cursor or set by the
     * caller.
     */
    @Override
    public boolean hasKey(SplashRecord entity) {
        return entity.getId() != null;
    }

    /**
     * Always true, so greenDAO treats instances of this entity as updatable.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
