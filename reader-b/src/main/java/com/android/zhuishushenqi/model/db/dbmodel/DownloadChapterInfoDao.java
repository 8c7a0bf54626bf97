/*
 * Maps DownloadChapterInfo to the SQLite table "DownloadChapterInfo" for greenDAO's AbstractDao.
 * createTable and dropTable handle the schema. bindValues writes id, tocId, chapterId, index and
 * chapterDnldStatus to parameters 1..5, and the readEntity methods read them from offsets 0..4.
 * Properties, binding, reading and CREATE TABLE all share that order and have to change together.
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
 * DAO for table "DownloadChapterInfo".
 */
public class DownloadChapterInfoDao extends AbstractDao<DownloadChapterInfo, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "DownloadChapterInfo";

    /**
     * Properties of entity DownloadChapterInfo; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TocId = new Property(1, String.class, "tocId", false, "tocId");
        public final static Property ChapterId = new Property(2, String.class, "chapterId", false, "chapterId");
        /**
         * The property is named "index", like the column; SQL text that refers to this column
         * needs the name quoted.
         */
        public final static Property Index = new Property(3, int.class, "index", false, "index");
        public final static Property ChapterDnldStatus = new Property(4, int.class, "chapterDnldStatus", false, "chapterDnldStatus");
    }

    public DownloadChapterInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every name is double-quoted, which lets the column called index, an SQL keyword, be used
        // as a plain column name.
        db.execSQL("CREATE TABLE " + constraint + "\"DownloadChapterInfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"tocId\" TEXT ," + // 
                "\"chapterId\" TEXT ," + // 
                "\"index\" INTEGER NOT NULL ," + // 
                "\"chapterDnldStatus\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every saved chapter row in it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DownloadChapterInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadChapterInfo entity) {
        // Clears the reused statement so that a null tocId or chapterId binds as NULL rather than
        // the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the insert gets a new autoincrement id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(2, tocId);
        }
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(3, chapterId);
        }
        // index and chapterDnldStatus are primitive ints and are always bound, even when their
        // value is 0.
        stmt.bindLong(4, entity.getIndex());
        stmt.bindLong(5, entity.getChapterDnldStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadChapterInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(2, tocId);
        }
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(3, chapterId);
        }
        stmt.bindLong(4, entity.getIndex());
        stmt.bindLong(5, entity.getChapterDnldStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key alone from offset+0, returning null for a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadChapterInfo readEntity(Cursor cursor, int offset) {
        // Offsets 3 and 4 are NOT NULL int columns, so they are read directly with getInt; values
        // written from int fields fit exactly.
        return new DownloadChapterInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, DownloadChapterInfo entity, int offset) {
        // Fills an existing instance from the row using the same five offsets as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTocId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIndex(cursor.getInt(offset + 3));
        entity.setChapterDnldStatus(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadChapterInfo entity, long rowId) {
        // Copies the generated rowid into the entity so that later updates target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadChapterInfo entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownloadChapterInfo entity) {
        // True once an id exists, whether it was set by hand or filled in after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update rows in place.
        return true;
    }
}
