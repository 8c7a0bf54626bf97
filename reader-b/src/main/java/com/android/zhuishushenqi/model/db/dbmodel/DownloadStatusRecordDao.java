/*
 * Maps DownloadStatusRecord objects to the SQLite table DownloadStatusRecord for greenDAO's
 * AbstractDao, which calls these methods during inserts, loads and updates. Nine columns are kept
 * in one fixed order everywhere: Properties ordinals 0 to 8, bind indexes 1 to 9 and cursor
 * offsets offset + 0 to offset + 8. Adding, removing or reordering a column means changing
 * createTable, both bindValues overloads, both readEntity methods and the entity constructor
 * together.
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
 * DAO for table "DownloadStatusRecord".
 */
public class DownloadStatusRecordDao extends AbstractDao<DownloadStatusRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "DownloadStatusRecord";

    /**
     * Properties of entity DownloadStatusRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java name id maps to the column _id; only this property has the primary key flag
         * set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TocId = new Property(1, String.class, "tocId", false, "tocId");
        public final static Property DownloadStatus = new Property(2, int.class, "downloadStatus", false, "downloadStatus");
        public final static Property TotalDownPageCnt = new Property(3, int.class, "totalDownPageCnt", false, "totalDownPageCnt");
        public final static Property TotalChapterPage = new Property(4, int.class, "totalChapterPage", false, "totalChapterPage");
        public final static Property CurDownloadCnt = new Property(5, int.class, "curDownloadCnt", false, "curDownloadCnt");
        public final static Property CurChapterIdx = new Property(6, int.class, "curChapterIdx", false, "curChapterIdx");
        public final static Property CurChapterCounter = new Property(7, int.class, "curChapterCounter", false, "curChapterCounter");
        /**
         * Declared long.class, matching the entity field, so the value is bound with bindLong and
         * read with getLong without narrowing.
         */
        public final static Property PictureDownloadSize = new Property(8, long.class, "pictureDownloadSize", false, "pictureDownloadSize");
    }

    public DownloadStatusRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Each int and long field becomes an INTEGER NOT NULL column. An insert therefore never
        // needs a null for them, because primitives always carry a value, 0 by default.
        db.execSQL("CREATE TABLE " + constraint + "\"DownloadStatusRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"tocId\" TEXT ," + // 
                "\"downloadStatus\" INTEGER NOT NULL ," + // 
                "\"totalDownPageCnt\" INTEGER NOT NULL ," + // 
                "\"totalChapterPage\" INTEGER NOT NULL ," + // 
                "\"curDownloadCnt\" INTEGER NOT NULL ," + // 
                "\"curChapterIdx\" INTEGER NOT NULL ," + // 
                "\"curChapterCounter\" INTEGER NOT NULL ," + // 
                "\"pictureDownloadSize\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DownloadStatusRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadStatusRecord entity) {
        // Clears earlier bindings so that a null id or tocId on this entity leaves its parameter
        // NULL and no value is carried over from a previous row. A NULL _id on insert makes SQLite
        // pick the next AUTOINCREMENT value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(2, tocId);
        }
        // The seven numeric fields are bound without null checks, since they are primitives and
        // their columns are NOT NULL. Bind index n carries the field with Properties ordinal n -
        // 1.
        stmt.bindLong(3, entity.getDownloadStatus());
        stmt.bindLong(4, entity.getTotalDownPageCnt());
        stmt.bindLong(5, entity.getTotalChapterPage());
        stmt.bindLong(6, entity.getCurDownloadCnt());
        stmt.bindLong(7, entity.getCurChapterIdx());
        stmt.bindLong(8, entity.getCurChapterCounter());
        stmt.bindLong(9, entity.getPictureDownloadSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadStatusRecord entity) {
        // Mirrors the DatabaseStatement overload for the platform statement type; keep the two
        // identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(2, tocId);
        }
        stmt.bindLong(3, entity.getDownloadStatus());
        stmt.bindLong(4, entity.getTotalDownPageCnt());
        stmt.bindLong(5, entity.getTotalChapterPage());
        stmt.bindLong(6, entity.getCurDownloadCnt());
        stmt.bindLong(7, entity.getCurChapterIdx());
        stmt.bindLong(8, entity.getCurChapterCounter());
        stmt.bindLong(9, entity.getPictureDownloadSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which start at offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadStatusRecord readEntity(Cursor cursor, int offset) {
        // With offset 0, a row (4, "b2", 1, 20, 30, 5, 2, 1, 4096) yields id 4, tocId "b2",
        // downloadStatus 1, totalDownPageCnt 20, totalChapterPage 30, curDownloadCnt 5,
        // curChapterIdx 2, curChapterCounter 1 and pictureDownloadSize 4096. Only id and tocId can
        // come back null.
        return new DownloadStatusRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.getInt(offset + 7), //
            cursor.getLong(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, DownloadStatusRecord entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, so values set in memory
        // but not saved are lost.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTocId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownloadStatus(cursor.getInt(offset + 2));
        entity.setTotalDownPageCnt(cursor.getInt(offset + 3));
        entity.setTotalChapterPage(cursor.getInt(offset + 4));
        entity.setCurDownloadCnt(cursor.getInt(offset + 5));
        entity.setCurChapterIdx(cursor.getInt(offset + 6));
        entity.setCurChapterCounter(cursor.getInt(offset + 7));
        entity.setPictureDownloadSize(cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadStatusRecord entity, long rowId) {
        // Writes the inserted rowid into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadStatusRecord entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownloadStatusRecord entity) {
        // Assumes a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true because the entity has setters, which updateKeyAfterInsert and the three-argument
        // readEntity rely on to change an existing instance.
        return true;
    }
}
