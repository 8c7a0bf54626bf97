/*
 * Maps AudioHistoryRecord objects to rows of a four-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. greenDAO's generic insert, update and
 * query code then calls bindValues to copy fields into statement parameters, readKey and
 * readEntity to turn cursor rows back into objects, and updateKeyAfterInsert to give the new row
 * id back to the entity. Property ordinals, bind indexes and cursor positions all follow one
 * column order, so adding or moving a column means changing every one of them together.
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
 * DAO for table "AudioHistoryRecord".
 */
public class AudioHistoryRecordDao extends AbstractDao<AudioHistoryRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "AudioHistoryRecord";

    /**
     * Properties of entity AudioHistoryRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: ordinal 1 (bookId) is read at cursor offset+1 and
         * bound at parameter 2, because SQLite parameters count from 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "bookId");
        public final static Property ChapterIndex = new Property(2, int.class, "chapterIndex", false, "chapterIndex");
        public final static Property Updated = new Property(3, long.class, "updated", false, "updated");
    }

    public AudioHistoryRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite assigns _id when none is bound, because of AUTOINCREMENT; the NOT NULL on
        // chapterIndex and updated holds because bindValues always binds both primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"AudioHistoryRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"bookId\" TEXT ," + // 
                "\"chapterIndex\" INTEGER NOT NULL ," + // 
                "\"updated\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AudioHistoryRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioHistoryRecord entity) {
        // Null fields below are skipped rather than bound, so clearing first stops a reused
        // statement from keeping the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound id stays NULL, which makes an insert take a fresh key from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.getChapterIndex());
        stmt.bindLong(4, entity.getUpdated());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioHistoryRecord entity) {
        // Same steps as the DatabaseStatement overload, for the plain Android statement type; the
        // two must bind identical indexes.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.getChapterIndex());
        stmt.bindLong(4, entity.getUpdated());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AudioHistoryRecord readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity starts, so with offset 3 bookId comes from
        // column 4; null id and bookId columns become null, primitives are read directly.
        return new AudioHistoryRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, AudioHistoryRecord entity, int offset) {
        // Overwrites every field of an existing instance, using the same positions as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterIndex(cursor.getInt(offset + 2));
        entity.setUpdated(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioHistoryRecord entity, long rowId) {
        // Writing the assigned row id into the entity lets later update or delete calls on the
        // same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AudioHistoryRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AudioHistoryRecord entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
