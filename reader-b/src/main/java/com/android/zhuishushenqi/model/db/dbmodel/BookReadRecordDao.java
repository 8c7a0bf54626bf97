/*
 * Maps BookReadRecord objects to rows of the SQLite table BookReadRecords through greenDAO's
 * AbstractDao, keyed by the text column book_id. Five places describe the same 37 columns in the
 * same order: the Properties list, the CREATE TABLE statement, both bindValues methods and the
 * readEntity methods. Property ordinal n is cursor column offset+n and statement parameter n+1. On
 * write, AbstractDao calls bindValues to fill a prepared statement from an entity. On read, it
 * calls readKey and readEntity with a cursor positioned on a row. Booleans travel as 0/1 integers
 * and dates as epoch milliseconds, so a change to any one column must be made in all five places
 * at once.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BookReadRecords".
*/
public class BookReadRecordDao extends AbstractDao<BookReadRecord, String> {

    /**
     * Kept identical to the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "BookReadRecords";

    /**
     * Properties of entity BookReadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity property name, primary-key flag and column
         * name. book_id is the only property flagged as key, and its ordinal 0 is why readKey
         * reads cursor column offset+0.
         */
        public final static Property Book_id = new Property(0, String.class, "book_id", true, "book_id");
        public final static Property Toc_id = new Property(1, String.class, "toc_id", false, "toc_id");
        public final static Property Title = new Property(2, String.class, "title", false, "title");
        public final static Property Author = new Property(3, String.class, "author", false, "author");
        public final static Property Cover = new Property(4, String.class, "cover", false, "cover");
        /**
         * Date-typed properties (updated, localModifiedDate, readTime) are stored as INTEGER
         * milliseconds since the epoch and may be NULL, unlike the primitive-typed ones.
         */
        public final static Property Updated = new Property(5, java.util.Date.class, "updated", false, "updated");
        public final static Property Last_chapter = new Property(6, String.class, "last_chapter", false, "last_chapter");
        /**
         * boolean properties map to INTEGER NOT NULL columns holding 1 for true and 0 for false;
         * on read any nonzero value counts as true.
         */
        public final static Property Is_unread = new Property(7, boolean.class, "is_unread", false, "is_unread");
        public final static Property Is_top = new Property(8, boolean.class, "is_top", false, "is_top");
        public final static Property LocalModifiedDate = new Property(9, java.util.Date.class, "localModifiedDate", false, "localModifiedDate");
        public final static Property Account = new Property(10, String.class, "account", false, "account");
        public final static Property Deleted = new Property(11, boolean.class, "deleted", false, "deleted");
        public final static Property ChapterCount = new Property(12, int.class, "chapterCount", false, "chapterCount");
        public final static Property ChapterCountAtFeed = new Property(13, int.class, "chapterCountAtFeed", false, "chapterCountAtFeed");
        public final static Property Feeding = new Property(14, boolean.class, "feeding", false, "feeding");
        public final static Property FeedFat = new Property(15, boolean.class, "feedFat", false, "feedFat");
        public final static Property ReadMode = new Property(16, int.class, "readMode", false, "readMode");
        public final static Property DownloadedSource = new Property(17, String.class, "downloadedSource", false, "downloadedSource");
        public final static Property TocIndex = new Property(18, int.class, "tocIndex", false, "tocIndex");
        public final static Property ChapterTitle = new Property(19, String.class, "chapterTitle", false, "chapterTitle");
        public final static Property ReadTime = new Property(20, java.util.Date.class, "readTime", false, "readTime");
        /**
         * lastActionTime and expired are long and are read with getLong; the int properties are
         * read with getInt, so their stored values are expected to fit in 32 bits.
         */
        public final static Property LastActionTime = new Property(21, long.class, "lastActionTime", false, "lastActionTime");
        public final static Property Have_cp = new Property(22, int.class, "have_cp", false, "have_cp");
        public final static Property Recommended = new Property(23, boolean.class, "recommended", false, "recommended");
        public final static Property ContentType = new Property(24, String.class, "contentType", false, "contentType");
        public final static Property MajorCate = new Property(25, String.class, "majorCate", false, "majorCate");
        public final static Property AllowMonthly = new Property(26, boolean.class, "allowMonthly", false, "allowMonthly");
        public final static Property Sizetype = new Property(27, int.class, "sizetype", false, "sizetype");
        /**
         * These boolean columns, ordinals 28 to 32, are written and read exactly like every other
         * boolean in this DAO.
         */
        public final static Property _le = new Property(28, boolean.class, "_le", false, "_le");
        public final static Property _ss = new Property(29, boolean.class, "_ss", false, "_ss");
        public final static Property _mm = new Property(30, boolean.class, "_mm", false, "_mm");
        public final static Property _ff = new Property(31, boolean.class, "_ff", false, "_ff");
        public final static Property _gg = new Property(32, boolean.class, "_gg", false, "_gg");
        public final static Property AdvertRead = new Property(33, boolean.class, "advertRead", false, "advertRead");
        public final static Property Buytype = new Property(34, int.class, "buytype", false, "buytype");
        public final static Property AllowVoucher = new Property(35, boolean.class, "allowVoucher", false, "allowVoucher");
        /**
         * Last ordinal is 36, so the table has 37 columns and the statements use parameter indices
         * 1 through 37.
         */
        public final static Property Expired = new Property(36, long.class, "expired", false, "expired");
    }


    /**
     * Builds the DAO from the table metadata in config alone, without passing a session to
     * AbstractDao.
     */
    public BookReadRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao together with the config, so this DAO is tied to
     * that session.
     */
    public BookReadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true yields CREATE TABLE IF NOT EXISTS "BookReadRecords" (...),
        // which does nothing when the table already exists. With false, execSQL fails on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the positions that bindValues and readEntity rely on, so
        // inserting a column in the middle would shift every later index. Primitive-typed
        // properties get NOT NULL, while String and Date columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BookReadRecords\" (" + //
                "\"book_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: book_id
                "\"toc_id\" TEXT," + // 1: toc_id
                "\"title\" TEXT," + // 2: title
                "\"author\" TEXT," + // 3: author
                "\"cover\" TEXT," + // 4: cover
                "\"updated\" INTEGER," + // 5: updated
                "\"last_chapter\" TEXT," + // 6: last_chapter
                "\"is_unread\" INTEGER NOT NULL ," + // 7: is_unread
                "\"is_top\" INTEGER NOT NULL ," + // 8: is_top
                "\"localModifiedDate\" INTEGER," + // 9: localModifiedDate
                "\"account\" TEXT," + // 10: account
                "\"deleted\" INTEGER NOT NULL ," + // 11: deleted
                "\"chapterCount\" INTEGER NOT NULL ," + // 12: chapterCount
                "\"chapterCountAtFeed\" INTEGER NOT NULL ," + // 13: chapterCountAtFeed
                "\"feeding\" INTEGER NOT NULL ," + // 14: feeding
                "\"feedFat\" INTEGER NOT NULL ," + // 15: feedFat
                "\"readMode\" INTEGER NOT NULL ," + // 16: readMode
                "\"downloadedSource\" TEXT," + // 17: downloadedSource
                "\"tocIndex\" INTEGER NOT NULL ," + // 18: tocIndex
                "\"chapterTitle\" TEXT," + // 19: chapterTitle
                "\"readTime\" INTEGER," + // 20: readTime
                "\"lastActionTime\" INTEGER NOT NULL ," + // 21: lastActionTime
                "\"have_cp\" INTEGER NOT NULL ," + // 22: have_cp
                "\"recommended\" INTEGER NOT NULL ," + // 23: recommended
                "\"contentType\" TEXT," + // 24: contentType
                "\"majorCate\" TEXT," + // 25: majorCate
                "\"allowMonthly\" INTEGER NOT NULL ," + // 26: allowMonthly
                "\"sizetype\" INTEGER NOT NULL ," + // 27: sizetype
                "\"_le\" INTEGER NOT NULL ," + // 28: _le
                "\"_ss\" INTEGER NOT NULL ," + // 29: _ss
                "\"_mm\" INTEGER NOT NULL ," + // 30: _mm
                "\"_ff\" INTEGER NOT NULL ," + // 31: _ff
                "\"_gg\" INTEGER NOT NULL ," + // 32: _gg
                "\"advertRead\" INTEGER NOT NULL ," + // 33: advertRead
                "\"buytype\" INTEGER NOT NULL ," + // 34: buytype
                "\"allowVoucher\" INTEGER NOT NULL ," + // 35: allowVoucher
                "\"expired\" INTEGER NOT NULL );"); // 36: expired
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true, the
        // statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookReadRecords\"";
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of a greenDAO DatabaseStatement. Index k here corresponds to Property
     * ordinal k-1 and to the k-th column in createTable.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookReadRecord entity) {
        // Prepared statements are reused across entities, and clearing first resets every
        // parameter to NULL. The null checks below can then leave a column NULL simply by not
        // binding it, rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            // book_id is the primary key and its column is NOT NULL. An entity with a null id
            // leaves parameter 1 NULL, and SQLite rejects the insert.
            stmt.bindString(1, book_id);
        }
 
        String toc_id = entity.getToc_id();
        if (toc_id != null) {
            stmt.bindString(2, toc_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            // Stored as getTime(), the millisecond count. readEntity rebuilds it with new
            // Date(long), so the round trip keeps millisecond precision but carries no time zone.
            stmt.bindLong(6, updated.getTime());
        }
 
        String last_chapter = entity.getLast_chapter();
        if (last_chapter != null) {
            stmt.bindString(7, last_chapter);
        }
        // Written as 1L or 0L because SQLite has no boolean type; readEntity turns it back with
        // getShort != 0.
        stmt.bindLong(8, entity.getIs_unread() ? 1L: 0L);
        stmt.bindLong(9, entity.getIs_top() ? 1L: 0L);
 
        java.util.Date localModifiedDate = entity.getLocalModifiedDate();
        if (localModifiedDate != null) {
            stmt.bindLong(10, localModifiedDate.getTime());
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(11, account);
        }
        stmt.bindLong(12, entity.getDeleted() ? 1L: 0L);
        // int values widen to long for bindLong without loss, and readEntity narrows them back
        // with getInt.
        stmt.bindLong(13, entity.getChapterCount());
        stmt.bindLong(14, entity.getChapterCountAtFeed());
        stmt.bindLong(15, entity.getFeeding() ? 1L: 0L);
        stmt.bindLong(16, entity.getFeedFat() ? 1L: 0L);
        stmt.bindLong(17, entity.getReadMode());
 
        String downloadedSource = entity.getDownloadedSource();
        if (downloadedSource != null) {
            stmt.bindString(18, downloadedSource);
        }
        stmt.bindLong(19, entity.getTocIndex());
 
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(20, chapterTitle);
        }
 
        java.util.Date readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindLong(21, readTime.getTime());
        }
        // lastActionTime is a primitive long bound directly, so this column is never left NULL.
        stmt.bindLong(22, entity.getLastActionTime());
        stmt.bindLong(23, entity.getHave_cp());
        stmt.bindLong(24, entity.getRecommended() ? 1L: 0L);
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(25, contentType);
        }
 
        String majorCate = entity.getMajorCate();
        if (majorCate != null) {
            stmt.bindString(26, majorCate);
        }
        stmt.bindLong(27, entity.getAllowMonthly() ? 1L: 0L);
        stmt.bindLong(28, entity.getSizetype());
        stmt.bindLong(29, entity.get_le() ? 1L: 0L);
        stmt.bindLong(30, entity.get_ss() ? 1L: 0L);
        stmt.bindLong(31, entity.get_mm() ? 1L: 0L);
        stmt.bindLong(32, entity.get_ff() ? 1L: 0L);
        stmt.bindLong(33, entity.get_gg() ? 1L: 0L);
        stmt.bindLong(34, entity.getAdvertRead() ? 1L: 0L);
        stmt.bindLong(35, entity.getBuytype());
        stmt.bindLong(36, entity.getAllowVoucher() ? 1L: 0L);
        // Parameter 37 is the last one, matching ordinal 36, expired. A new column would take
        // parameter 38 here and in the other overload.
        stmt.bindLong(37, entity.getExpired());
    }

    /**
     * Same binding as the DatabaseStatement overload but on Android's SQLiteStatement. Both must
     * be kept identical so a row is written the same way whichever statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookReadRecord entity) {
        // Clearing here plays the same role as in the other overload: nullable parameters that are
        // skipped stay NULL.
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String toc_id = entity.getToc_id();
        if (toc_id != null) {
            stmt.bindString(2, toc_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(6, updated.getTime());
        }
 
        String last_chapter = entity.getLast_chapter();
        if (last_chapter != null) {
            stmt.bindString(7, last_chapter);
        }
        stmt.bindLong(8, entity.getIs_unread() ? 1L: 0L);
        stmt.bindLong(9, entity.getIs_top() ? 1L: 0L);
 
        java.util.Date localModifiedDate = entity.getLocalModifiedDate();
        if (localModifiedDate != null) {
            stmt.bindLong(10, localModifiedDate.getTime());
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(11, account);
        }
        stmt.bindLong(12, entity.getDeleted() ? 1L: 0L);
        stmt.bindLong(13, entity.getChapterCount());
        stmt.bindLong(14, entity.getChapterCountAtFeed());
        stmt.bindLong(15, entity.getFeeding() ? 1L: 0L);
        stmt.bindLong(16, entity.getFeedFat() ? 1L: 0L);
        stmt.bindLong(17, entity.getReadMode());
 
        String downloadedSource = entity.getDownloadedSource();
        if (downloadedSource != null) {
            stmt.bindString(18, downloadedSource);
        }
        stmt.bindLong(19, entity.getTocIndex());
 
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(20, chapterTitle);
        }
 
        java.util.Date readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindLong(21, readTime.getTime());
        }
        stmt.bindLong(22, entity.getLastActionTime());
        stmt.bindLong(23, entity.getHave_cp());
        stmt.bindLong(24, entity.getRecommended() ? 1L: 0L);
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(25, contentType);
        }
 
        String majorCate = entity.getMajorCate();
        if (majorCate != null) {
            stmt.bindString(26, majorCate);
        }
        stmt.bindLong(27, entity.getAllowMonthly() ? 1L: 0L);
        stmt.bindLong(28, entity.getSizetype());
        stmt.bindLong(29, entity.get_le() ? 1L: 0L);
        stmt.bindLong(30, entity.get_ss() ? 1L: 0L);
        stmt.bindLong(31, entity.get_mm() ? 1L: 0L);
        stmt.bindLong(32, entity.get_ff() ? 1L: 0L);
        stmt.bindLong(33, entity.get_gg() ? 1L: 0L);
        stmt.bindLong(34, entity.getAdvertRead() ? 1L: 0L);
        stmt.bindLong(35, entity.getBuytype());
        stmt.bindLong(36, entity.getAllowVoucher() ? 1L: 0L);
        stmt.bindLong(37, entity.getExpired());
    }

    /**
     * Returns the primary key from the column at offset, or null if that column is NULL. The
     * offset lets the key be read from a cursor whose columns for this table start later, such as
     * a joined query.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BookReadRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 37 consecutive cursor columns starting at offset. Example: with
        // offset 0, book_id is column 0 and expired column 36; with offset 10 they are columns 10
        // and 46. Nullable columns are tested with isNull so they come back as null, while NOT
        // NULL columns are read directly. The argument order must match the BookReadRecord
        // constructor.
        BookReadRecord entity = new BookReadRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // book_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toc_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // updated
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // last_chapter
            cursor.getShort(offset + 7) != 0, // is_unread
            cursor.getShort(offset + 8) != 0, // is_top
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // localModifiedDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // account
            cursor.getShort(offset + 11) != 0, // deleted
            cursor.getInt(offset + 12), // chapterCount
            cursor.getInt(offset + 13), // chapterCountAtFeed
            cursor.getShort(offset + 14) != 0, // feeding
            cursor.getShort(offset + 15) != 0, // feedFat
            cursor.getInt(offset + 16), // readMode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // downloadedSource
            cursor.getInt(offset + 18), // tocIndex
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // chapterTitle
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // readTime
            cursor.getLong(offset + 21), // lastActionTime
            cursor.getInt(offset + 22), // have_cp
            cursor.getShort(offset + 23) != 0, // recommended
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // contentType
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // majorCate
            cursor.getShort(offset + 26) != 0, // allowMonthly
            cursor.getInt(offset + 27), // sizetype
            cursor.getShort(offset + 28) != 0, // _le
            cursor.getShort(offset + 29) != 0, // _ss
            cursor.getShort(offset + 30) != 0, // _mm
            cursor.getShort(offset + 31) != 0, // _ff
            cursor.getShort(offset + 32) != 0, // _gg
            cursor.getShort(offset + 33) != 0, // advertRead
            cursor.getInt(offset + 34), // buytype
            cursor.getShort(offset + 35) != 0, // allowVoucher
            cursor.getLong(offset + 36) // expired
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookReadRecord entity, int offset) {
        // Refills an existing entity in place from the same column layout as the constructor-based
        // readEntity. An already-held object can thus be brought in line with the row without
        // creating a new one.
        entity.setBook_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setToc_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Thanks to the isNull check, a NULL date becomes null rather than new Date(0).
        entity.setUpdated(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setLast_chapter(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored integer reads as true, not only 1.
        entity.setIs_unread(cursor.getShort(offset + 7) != 0);
        entity.setIs_top(cursor.getShort(offset + 8) != 0);
        entity.setLocalModifiedDate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setAccount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeleted(cursor.getShort(offset + 11) != 0);
        entity.setChapterCount(cursor.getInt(offset + 12));
        entity.setChapterCountAtFeed(cursor.getInt(offset + 13));
        entity.setFeeding(cursor.getShort(offset + 14) != 0);
        entity.setFeedFat(cursor.getShort(offset + 15) != 0);
        entity.setReadMode(cursor.getInt(offset + 16));
        entity.setDownloadedSource(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTocIndex(cursor.getInt(offset + 18));
        entity.setChapterTitle(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReadTime(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        // getLong is used for the two long properties so their full 64-bit values survive; the
        // rest are read as int or short.
        entity.setLastActionTime(cursor.getLong(offset + 21));
        entity.setHave_cp(cursor.getInt(offset + 22));
        entity.setRecommended(cursor.getShort(offset + 23) != 0);
        entity.setContentType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMajorCate(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAllowMonthly(cursor.getShort(offset + 26) != 0);
        entity.setSizetype(cursor.getInt(offset + 27));
        entity.set_le(cursor.getShort(offset + 28) != 0);
        entity.set_ss(cursor.getShort(offset + 29) != 0);
        entity.set_mm(cursor.getShort(offset + 30) != 0);
        entity.set_ff(cursor.getShort(offset + 31) != 0);
        entity.set_gg(cursor.getShort(offset + 32) != 0);
        entity.setAdvertRead(cursor.getShort(offset + 33) != 0);
        entity.setBuytype(cursor.getInt(offset + 34));
        entity.setAllowVoucher(cursor.getShort(offset + 35) != 0);
        // Last column, offset+36; keep it in step with the constructor call above and with both
        // bindValues overloads.
        entity.setExpired(cursor.getLong(offset + 36));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BookReadRecord entity, long rowId) {
        // The key is the text book_id, not SQLite's rowid, so rowId is ignored and the entity's
        // own id is returned unchanged.
        return entity.getBook_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BookReadRecord entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getBook_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookReadRecord entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity. It returns false only when book_id is null.
        return entity.getBook_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this table may be updated through this
        // DAO.
        return true;
    }
    
}
