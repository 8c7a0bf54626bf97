/*
 * Maps BookDlRecord beans to the BookDlRecord SQLite table through greenDAO's AbstractDao, which
 * calls the overrides here. Writes go through bindValues, which fills a prepared insert or update
 * statement column by column. Reads go through readEntity and readKey, which take values from a
 * cursor starting at a given column offset. The key is the Long _id, and SQLite assigns it on
 * insert when the bean's id is null; updateKeyAfterInsert copies it back into the bean. The
 * Properties ordinals, the CREATE TABLE column order, both bindValues overloads and both
 * readEntity methods must list the columns in the same order, so adding or moving a column means
 * editing all of them together.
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
 * DAO for table "BookDlRecord".
 */
public class BookDlRecordDao extends AbstractDao<BookDlRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "BookDlRecord";

    /**
     * Properties of entity BookDlRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, bean property name, primary-key flag and column name.
         * The ordinal is the column's position, so Id is 0 and maps to the _id column rather than
         * to "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "bookId");
        public final static Property BookTitle = new Property(2, String.class, "bookTitle", false, "bookTitle");
        public final static Property Author = new Property(3, String.class, "author", false, "author");
        public final static Property TocId = new Property(4, String.class, "tocId", false, "tocId");
        public final static Property Mode = new Property(5, int.class, "mode", false, "mode");
        public final static Property Start = new Property(6, int.class, "start", false, "start");
        public final static Property Total = new Property(7, int.class, "total", false, "total");
        public final static Property Status = new Property(8, int.class, "status", false, "status");
        public final static Property Created = new Property(9, Date.class, "created", false, "created");
    }

    public BookDlRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix keeps its trailing space. Passing true yields CREATE TABLE IF NOT EXISTS
        // "BookDlRecord" (...), so calling it on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BookDlRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"bookId\" TEXT ," + // 
                "\"bookTitle\" TEXT ," + // 
                "\"author\" TEXT ," + // 
                "\"tocId\" TEXT ," + // 
                "\"mode\" INTEGER NOT NULL ," + // 
                "\"start\" INTEGER NOT NULL ," + // 
                "\"total\" INTEGER NOT NULL ," + // 
                "\"status\" INTEGER NOT NULL ," + // 
                "\"created\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookDlRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookDlRecord entity) {
        // Statements are reused across entities. Clearing first makes every nullable field skipped
        // below bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Statement slots are 1-based, so slot n holds Properties ordinal n-1. A null id leaves
        // slot 1 NULL, which lets SQLite pick the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String bookTitle = entity.getBookTitle();
        if (bookTitle != null) {
            stmt.bindString(3, bookTitle);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(5, tocId);
        }
        // These four are Java ints and cannot be null, so they are always bound. This matches
        // their NOT NULL columns.
        stmt.bindLong(6, entity.getMode());
        stmt.bindLong(7, entity.getStart());
        stmt.bindLong(8, entity.getTotal());
        stmt.bindLong(9, entity.getStatus());
        Date created = entity.getCreated();
        if (created != null) {
            // A Date is written as its millisecond count, for example new Date(0) is written as 0.
            // readEntity rebuilds it with new Date(long).
            stmt.bindLong(10, created.getTime());
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement. The two
     * overloads must stay identical in slot order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookDlRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String bookTitle = entity.getBookTitle();
        if (bookTitle != null) {
            stmt.bindString(3, bookTitle);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(5, tocId);
        }
        stmt.bindLong(6, entity.getMode());
        stmt.bindLong(7, entity.getStart());
        stmt.bindLong(8, entity.getTotal());
        stmt.bindLong(9, entity.getStatus());
        Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(10, created.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0. A NULL there returns null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookDlRecord readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so with offset 3 the id
        // is read from column 3 and bookId from column 4. Nullable columns check isNull first,
        // while the four int columns are read directly.
        return new BookDlRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.getInt(offset + 7), //
            cursor.getInt(offset + 8), //
            cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
    }

    @Override
    public void readEntity(Cursor cursor, BookDlRecord entity, int offset) {
        // Fills an existing bean in place using the same column layout and null rules as the
        // constructing readEntity, overwriting every persisted field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTocId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMode(cursor.getInt(offset + 5));
        entity.setStart(cursor.getInt(offset + 6));
        entity.setTotal(cursor.getInt(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setCreated(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookDlRecord entity, long rowId) {
        // After an insert, the row id SQLite assigned becomes the bean's id, so later updates and
        // deletes of the same bean find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookDlRecord entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookDlRecord entity) {
        // Requires a non-null entity. A record counts as keyed only once it has an id, which
        // normally means it has been inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that the bean has setters, which updateKeyAfterInsert and
        // the in-place readEntity rely on.
        return true;
    }
}
