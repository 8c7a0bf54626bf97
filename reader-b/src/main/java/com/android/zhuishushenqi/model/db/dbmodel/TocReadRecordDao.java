package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TocReadRecord".
 */
public class TocReadRecordDao extends AbstractDao<TocReadRecord, Long> {

    public static final String TABLENAME = "TocReadRecord";

    /**
     * Properties of entity TocReadRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Toc_id = new Property(1, String.class, "toc_id", false, "toc_id");
        public final static Property Book_id = new Property(2, String.class, "book_id", false, "book_id");
        public final static Property ChapterIndex = new Property(3, int.class, "chapterIndex", false, "chapterIndex");
        public final static Property ChapterTitle = new Property(4, String.class, "chapterTitle", false, "chapterTitle");
        public final static Property CharIndex = new Property(5, int.class, "charIndex", false, "charIndex");
        public final static Property ElementIndex = new Property(6, int.class, "elementIndex", false, "elementIndex");
        public final static Property ParagraphIndex = new Property(7, int.class, "paragraphIndex", false, "paragraphIndex");
    }

    public TocReadRecordDao(DaoConfig config) {
        super(config);
    }

    public TocReadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TocReadRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"toc_id\" TEXT ," + // 
                "\"book_id\" TEXT ," + // 
                "\"chapterIndex\" INTEGER NOT NULL ," + // 
                "\"chapterTitle\" TEXT ," + // 
                "\"charIndex\" INTEGER NOT NULL ," + // 
                "\"elementIndex\" INTEGER NOT NULL ," + // 
                "\"paragraphIndex\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TocReadRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TocReadRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String toc_id = entity.getToc_id();
        if (toc_id != null) {
            stmt.bindString(2, toc_id);
        }
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(3, book_id);
        }
        stmt.bindLong(4, entity.getChapterIndex());
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(5, chapterTitle);
        }
        stmt.bindLong(6, entity.getCharIndex());
        stmt.bindLong(7, entity.getElementIndex());
        stmt.bindLong(8, entity.getParagraphIndex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TocReadRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String toc_id = entity.getToc_id();
        if (toc_id != null) {
            stmt.bindString(2, toc_id);
        }
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(3, book_id);
        }
        stmt.bindLong(4, entity.getChapterIndex());
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(5, chapterTitle);
        }
        stmt.bindLong(6, entity.getCharIndex());
        stmt.bindLong(7, entity.getElementIndex());
        stmt.bindLong(8, entity.getParagraphIndex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TocReadRecord readEntity(Cursor cursor, int offset) {
        return new TocReadRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.getInt(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, TocReadRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToc_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBook_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterIndex(cursor.getInt(offset + 3));
        entity.setChapterTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCharIndex(cursor.getInt(offset + 5));
        entity.setElementIndex(cursor.getInt(offset + 6));
        entity.setParagraphIndex(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(TocReadRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TocReadRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TocReadRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
