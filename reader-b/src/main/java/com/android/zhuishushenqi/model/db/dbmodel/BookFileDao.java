/*
 * Maps BookFile beans to the BookFile SQLite table through greenDAO's AbstractDao. Unlike the
 * row-id tables, the key is the file's absolute path, a TEXT primary key the caller must set
 * before inserting. bindValues writes the fifteen columns into a prepared statement, and
 * readEntity and readKey read them back from a cursor at a given column offset. Booleans are
 * stored as INTEGER 1 or 0, and progress is stored as a REAL. The Properties ordinals, the CREATE
 * TABLE column list, both bindValues overloads and both readEntity methods share one column order,
 * so a schema change means editing all of them together.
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
 * DAO for table "BookFile".
 */
public class BookFileDao extends AbstractDao<BookFile, String> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "BookFile";

    /**
     * Properties of entity BookFile; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is the path string itself, at ordinal 0, so two beans with the same path
         * refer to the same row.
         */
        public final static Property FilePath = new Property(0, String.class, "filePath", true, "filePath");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Title = new Property(2, String.class, "title", false, "title");
        public final static Property FullCover = new Property(3, String.class, "fullCover", false, "fullCover");
        public final static Property DownloadedSource = new Property(4, String.class, "downloadedSource", false, "downloadedSource");
        public final static Property ReadMode = new Property(5, int.class, "readMode", false, "readMode");
        /**
         * Uses double.class to match the REAL column and bindDouble.
         */
        public final static Property Progress = new Property(6, double.class, "progress", false, "progress");
        public final static Property ReadableProgress = new Property(7, String.class, "readableProgress", false, "readableProgress");
        public final static Property ProgressChapterIndex = new Property(8, int.class, "progressChapterIndex", false, "progressChapterIndex");
        public final static Property PagePosition = new Property(9, int.class, "pagePosition", false, "pagePosition");
        public final static Property ParagraphPosition = new Property(10, int.class, "paragraphPosition", false, "paragraphPosition");
        public final static Property StringOffset = new Property(11, int.class, "stringOffset", false, "stringOffset");
        /**
         * Declared as boolean, but the column is INTEGER NOT NULL. bindValues writes 1 or 0, and
         * readEntity treats any nonzero value as true.
         */
        public final static Property Top = new Property(12, boolean.class, "top", false, "top");
        public final static Property Unread = new Property(13, boolean.class, "unread", false, "unread");
        public final static Property Updated = new Property(14, long.class, "updated", false, "updated");
    }

    public BookFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS "BookFile" (...), which does nothing when
        // the table already exists. Every column except the nullable strings is NOT NULL, because
        // they come from Java primitives.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BookFile\" (" + //
                "\"filePath\" TEXT PRIMARY KEY NOT NULL ," + // 
                "\"name\" TEXT ," + // 
                "\"title\" TEXT ," + // 
                "\"fullCover\" TEXT ," + // 
                "\"downloadedSource\" TEXT ," + // 
                "\"readMode\" INTEGER NOT NULL ," + // 
                "\"progress\" REAL NOT NULL ," + // 
                "\"readableProgress\" TEXT ," + // 
                "\"progressChapterIndex\" INTEGER NOT NULL ," + // 
                "\"pagePosition\" INTEGER NOT NULL ," + // 
                "\"paragraphPosition\" INTEGER NOT NULL ," + // 
                "\"stringOffset\" INTEGER NOT NULL ," + // 
                "\"top\" INTEGER NOT NULL ," + // 
                "\"unread\" INTEGER NOT NULL ," + // 
                "\"updated\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookFile\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookFile entity) {
        // Clearing the reused statement makes each skipped nullable string bind as SQL NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        String filePath = entity.getFilePath();
        if (filePath != null) {
            // Statement slots are 1-based, so slot n holds Properties ordinal n-1. A null filePath
            // leaves the key slot NULL, which the NOT NULL primary key rejects.
            stmt.bindString(1, filePath);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String fullCover = entity.getFullCover();
        if (fullCover != null) {
            stmt.bindString(4, fullCover);
        }
        String downloadedSource = entity.getDownloadedSource();
        if (downloadedSource != null) {
            stmt.bindString(5, downloadedSource);
        }
        stmt.bindLong(6, entity.getReadMode());
        // Bound as a double, so a value such as 0.375 is stored exactly as the bean holds it.
        stmt.bindDouble(7, entity.getProgress());
        String readableProgress = entity.getReadableProgress();
        if (readableProgress != null) {
            stmt.bindString(8, readableProgress);
        }
        stmt.bindLong(9, entity.getProgressChapterIndex());
        stmt.bindLong(10, entity.getPagePosition());
        stmt.bindLong(11, entity.getParagraphPosition());
        stmt.bindLong(12, entity.getStringOffset());
        // Booleans become 1L or 0L. For example, top true and unread false bind slot 13 to 1 and
        // slot 14 to 0.
        stmt.bindLong(13, entity.getTop() ? 1L : 0L);
        stmt.bindLong(14, entity.getUnread() ? 1L : 0L);
        // updated is a primitive long, so it is always bound, and 0 is stored as 0 rather than
        // NULL.
        stmt.bindLong(15, entity.getUpdated());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement. The two
     * must stay identical in slot order, types and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookFile entity) {
        stmt.clearBindings();
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(1, filePath);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String fullCover = entity.getFullCover();
        if (fullCover != null) {
            stmt.bindString(4, fullCover);
        }
        String downloadedSource = entity.getDownloadedSource();
        if (downloadedSource != null) {
            stmt.bindString(5, downloadedSource);
        }
        stmt.bindLong(6, entity.getReadMode());
        stmt.bindDouble(7, entity.getProgress());
        String readableProgress = entity.getReadableProgress();
        if (readableProgress != null) {
            stmt.bindString(8, readableProgress);
        }
        stmt.bindLong(9, entity.getProgressChapterIndex());
        stmt.bindLong(10, entity.getPagePosition());
        stmt.bindLong(11, entity.getParagraphPosition());
        stmt.bindLong(12, entity.getStringOffset());
        stmt.bindLong(13, entity.getTop() ? 1L : 0L);
        stmt.bindLong(14, entity.getUnread() ? 1L : 0L);
        stmt.bindLong(15, entity.getUpdated());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. A NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookFile readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor. Nullable strings are
        // checked with isNull, numbers are read directly, and columns offset + 12 and offset + 13
        // become booleans by comparing with 0.
        return new BookFile( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getDouble(offset + 6), //
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //
            cursor.getInt(offset + 8), //
            cursor.getInt(offset + 9), //
            cursor.getInt(offset + 10), //
            cursor.getInt(offset + 11), //
            cursor.getShort(offset + 12) != 0, //
            cursor.getShort(offset + 13) != 0, //
            cursor.getLong(offset + 14));
    }

    @Override
    public void readEntity(Cursor cursor, BookFile entity, int offset) {
        entity.setFilePath(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFullCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDownloadedSource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReadMode(cursor.getInt(offset + 5));
        entity.setProgress(cursor.getDouble(offset + 6));
        entity.setReadableProgress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProgressChapterIndex(cursor.getInt(offset + 8));
        entity.setPagePosition(cursor.getInt(offset + 9));
        entity.setParagraphPosition(cursor.getInt(offset + 10));
        entity.setStringOffset(cursor.getInt(offset + 11));
        // A stored 1 reads back as true and a stored 0 as false, matching the 1L or 0L written by
        // bindValues.
        entity.setTop(cursor.getShort(offset + 12) != 0);
        entity.setUnread(cursor.getShort(offset + 13) != 0);
        entity.setUpdated(cursor.getLong(offset + 14));
    }

    @Override
    protected final String updateKeyAfterInsert(BookFile entity, long rowId) {
        // The path is the key, so the SQLite row id from the insert is ignored and the bean is not
        // changed.
        return entity.getFilePath();
    }

    @Override
    public String getKey(BookFile entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getFilePath() : null;
    }

    @Override
    public boolean hasKey(BookFile entity) {
        // Requires a non-null entity. A bean counts as keyed as soon as its path is set, even
        // before it is inserted.
        return entity.getFilePath() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that the bean has setters, which the in-place readEntity
        // uses to overwrite fields.
        return true;
    }
}
