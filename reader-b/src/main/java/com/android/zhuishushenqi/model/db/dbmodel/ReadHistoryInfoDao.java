/*
 * Persists ReadHistoryInfo objects in the ReadHistoryInfo table through greenDAO's AbstractDao,
 * keyed by the text book_Id instead of a generated row id. The eleven columns have a fixed order,
 * shared by the Properties ordinals, CREATE TABLE, bind indices 1 to 11 and cursor offsets 0 to
 * 10. bindValues fills statements from the getters, and readEntity rebuilds or refills objects.
 * Because the key is supplied by the caller, updateKeyAfterInsert leaves the object unchanged. An
 * insert with a null book_Id fails the NOT NULL key constraint.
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
 * DAO for table "ReadHistoryInfo".
 */
public class ReadHistoryInfoDao extends AbstractDao<ReadHistoryInfo, String> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "ReadHistoryInfo";

    /**
     * Properties of entity ReadHistoryInfo; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Book_Id is the primary key (flag true); its type is String, matching
         * AbstractDao<ReadHistoryInfo, String>, and its column name is book_Id rather than _id.
         */
        public final static Property Book_Id = new Property(0, String.class, "book_Id", true, "book_Id");
        public final static Property Last_Date = new Property(1, String.class, "last_Date", false, "last_Date");
        public final static Property Source_Id = new Property(2, String.class, "source_Id", false, "source_Id");
        public final static Property Cover_Url = new Property(3, String.class, "cover_Url", false, "cover_Url");
        public final static Property Last_Chapter = new Property(4, int.class, "last_Chapter", false, "last_Chapter");
        public final static Property Last_ChapterTitle = new Property(5, String.class, "last_ChapterTitle", false, "last_ChapterTitle");
        public final static Property Last_WordNum = new Property(6, int.class, "last_WordNum", false, "last_WordNum");
        public final static Property Last_ChapterUrl = new Property(7, String.class, "last_ChapterUrl", false, "last_ChapterUrl");
        /**
         * Last_Time is the only long property; Last_Chapter and Last_WordNum are ints.
         */
        public final static Property Last_Time = new Property(8, long.class, "last_Time", false, "last_Time");
        public final static Property Book_Name = new Property(9, String.class, "book_Name", false, "book_Name");
        public final static Property Author_Name = new Property(10, String.class, "author_Name", false, "author_Name");
    }

    public ReadHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // book_Id is both PRIMARY KEY and NOT NULL, so each book id has at most one row and a row
        // without a book id is rejected; the three numeric columns are NOT NULL because their Java
        // fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"ReadHistoryInfo\" (" + //
                "\"book_Id\" TEXT PRIMARY KEY NOT NULL ," + // 
                "\"last_Date\" TEXT ," + // 
                "\"source_Id\" TEXT ," + // 
                "\"cover_Url\" TEXT ," + // 
                "\"last_Chapter\" INTEGER NOT NULL ," + // 
                "\"last_ChapterTitle\" TEXT ," + // 
                "\"last_WordNum\" INTEGER NOT NULL ," + // 
                "\"last_ChapterUrl\" TEXT ," + // 
                "\"last_Time\" INTEGER NOT NULL ," + // 
                "\"book_Name\" TEXT ," + // 
                "\"author_Name\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ReadHistoryInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadHistoryInfo entity) {
        // Cleared first because nullable fields are bound only when present, and an unbound
        // parameter must be NULL rather than a value from the previous entity.
        stmt.clearBindings();
        String book_Id = entity.getBook_Id();
        // A null book_Id leaves parameter 1 as NULL, and the insert then fails on the NOT NULL key
        // instead of receiving a generated value.
        if (book_Id != null) {
            stmt.bindString(1, book_Id);
        }
        String last_Date = entity.getLast_Date();
        if (last_Date != null) {
            stmt.bindString(2, last_Date);
        }
        String source_Id = entity.getSource_Id();
        if (source_Id != null) {
            stmt.bindString(3, source_Id);
        }
        String cover_Url = entity.getCover_Url();
        if (cover_Url != null) {
            stmt.bindString(4, cover_Url);
        }
        // Primitive fields are bound without a null check at ordinal plus one: last_Chapter at 5,
        // last_WordNum at 7 and last_Time at 9.
        stmt.bindLong(5, entity.getLast_Chapter());
        String last_ChapterTitle = entity.getLast_ChapterTitle();
        if (last_ChapterTitle != null) {
            stmt.bindString(6, last_ChapterTitle);
        }
        stmt.bindLong(7, entity.getLast_WordNum());
        String last_ChapterUrl = entity.getLast_ChapterUrl();
        if (last_ChapterUrl != null) {
            stmt.bindString(8, last_ChapterUrl);
        }
        stmt.bindLong(9, entity.getLast_Time());
        String book_Name = entity.getBook_Name();
        if (book_Name != null) {
            stmt.bindString(10, book_Name);
        }
        // author_Name is bound at 11 even though the entity constructor omits it, so every field
        // is written on each insert or update.
        String author_Name = entity.getAuthor_Name();
        if (author_Name != null) {
            stmt.bindString(11, author_Name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadHistoryInfo entity) {
        // Mirror of the DatabaseStatement overload for the SQLiteStatement path; both must bind
        // the same eleven indices.
        stmt.clearBindings();
        String book_Id = entity.getBook_Id();
        if (book_Id != null) {
            stmt.bindString(1, book_Id);
        }
        String last_Date = entity.getLast_Date();
        if (last_Date != null) {
            stmt.bindString(2, last_Date);
        }
        String source_Id = entity.getSource_Id();
        if (source_Id != null) {
            stmt.bindString(3, source_Id);
        }
        String cover_Url = entity.getCover_Url();
        if (cover_Url != null) {
            stmt.bindString(4, cover_Url);
        }
        stmt.bindLong(5, entity.getLast_Chapter());
        String last_ChapterTitle = entity.getLast_ChapterTitle();
        if (last_ChapterTitle != null) {
            stmt.bindString(6, last_ChapterTitle);
        }
        stmt.bindLong(7, entity.getLast_WordNum());
        String last_ChapterUrl = entity.getLast_ChapterUrl();
        if (last_ChapterUrl != null) {
            stmt.bindString(8, last_ChapterUrl);
        }
        stmt.bindLong(9, entity.getLast_Time());
        String book_Name = entity.getBook_Name();
        if (book_Name != null) {
            stmt.bindString(10, book_Name);
        }
        String author_Name = entity.getAuthor_Name();
        if (author_Name != null) {
            stmt.bindString(11, author_Name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key as a String from this entity's first column, giving null if that cell is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ReadHistoryInfo readEntity(Cursor cursor, int offset) {
        // The ten-argument constructor covers columns 0 to 9 in order; with offset 0, book_Id
        // comes from column 0 and last_Time from column 8 via getLong.
        ReadHistoryInfo entity = new ReadHistoryInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //
            cursor.getLong(offset + 8), //
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // author_Name, column 10, is not a constructor parameter, so it is set here; without this
        // line every loaded object would have a null author_Name.
        entity.setAuthor_Name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadHistoryInfo entity, int offset) {
        // Refills an existing object in place, setting all eleven fields including author_Name,
        // with the same null handling as the constructor path.
        entity.setBook_Id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLast_Date(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource_Id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover_Url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLast_Chapter(cursor.getInt(offset + 4));
        entity.setLast_ChapterTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLast_WordNum(cursor.getInt(offset + 6));
        entity.setLast_ChapterUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast_Time(cursor.getLong(offset + 8));
        entity.setBook_Name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuthor_Name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final String updateKeyAfterInsert(ReadHistoryInfo entity, long rowId) {
        // rowId is ignored: with a caller-supplied text key, the key after insert is the book_Id
        // the object already carried.
        return entity.getBook_Id();
    }

    @Override
    public String getKey(ReadHistoryInfo entity) {
        return entity != null ? entity.getBook_Id() : null;
    }

    @Override
    public boolean hasKey(ReadHistoryInfo entity) {
        // Assumes a non-null entity; an object whose book_Id is null counts as having no key.
        return entity.getBook_Id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
