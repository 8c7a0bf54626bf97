/*
 * Converts CoinReadChapterRecord objects to and from rows of one SQLite table that holds an
 * autoincrement _id, a nullable chapterId text and a required readTimeSTamp integer. The column
 * order set in Properties (0, 1, 2) is also used by the create statement, by the bind indexes 1 to
 * 3 in both bindValues methods and by the cursor offsets +0 to +2 in the read methods, so all four
 * must change together. After an insert, updateKeyAfterInsert writes the new row id back onto the
 * entity, and from then on getKey and hasKey report it.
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
 * DAO for table "CoinReadChapterRecord".
 */
public class CoinReadChapterRecordDao extends AbstractDao<CoinReadChapterRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "CoinReadChapterRecord";

    /**
     * Properties of entity CoinReadChapterRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks Id as the primary key, and its Java name id maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChapterId = new Property(1, String.class, "chapterId", false, "chapterId");
        public final static Property ReadTimeSTamp = new Property(2, long.class, "readTimeSTamp", false, "readTimeSTamp");
    }

    public CoinReadChapterRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call leaves the existing table as it is instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CoinReadChapterRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"chapterId\" TEXT ," + // 
                "\"readTimeSTamp\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CoinReadChapterRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CoinReadChapterRecord entity) {
        // Clearing first matters because one statement is reused across entities. A null id or
        // chapterId skips its bind and so goes in as NULL rather than as the previous entity's
        // value, and a NULL _id lets SQLite assign the next key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }
        // readTimeSTamp is a primitive long, so it is always bound, which matches its NOT NULL
        // column.
        stmt.bindLong(3, entity.getReadTimeSTamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CoinReadChapterRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }
        stmt.bindLong(3, entity.getReadTimeSTamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; with offset 3 the key is
        // read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CoinReadChapterRecord readEntity(Cursor cursor, int offset) {
        return new CoinReadChapterRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, CoinReadChapterRecord entity, int offset) {
        // Fills an existing object instead of making a new one, using the same offsets as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChapterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReadTimeSTamp(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(CoinReadChapterRecord entity, long rowId) {
        // rowId is the value SQLite gave the new row, for example 5 for the fifth insert into an
        // empty table. It is stored on the entity so that later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CoinReadChapterRecord entity) {
        // A null entity yields null here rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CoinReadChapterRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
