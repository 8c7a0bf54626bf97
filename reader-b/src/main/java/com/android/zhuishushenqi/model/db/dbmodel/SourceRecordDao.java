/*
 * Maps SourceRecord objects to and from the SourceRecord SQLite table for greenDAO's AbstractDao,
 * which calls these hooks. Each of the eleven fields has one position in every list: the
 * Properties ordinal (0 to 10), the CREATE TABLE column order, the bind index (ordinal plus one)
 * and the cursor offset in readEntity. Adding or moving a field means changing all of them
 * together. Text and Date fields may be NULL, while readMode and the three booleans are declared
 * NOT NULL and are always bound.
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
 * DAO for table "SourceRecord".
 */
public class SourceRecordDao extends AbstractDao<SourceRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "SourceRecord";

    /**
     * Properties of entity SourceRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property is flagged as primary key, and its column is _id, not id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "bookId");
        public final static Property Source = new Property(2, String.class, "source", false, "source");
        public final static Property SourceId = new Property(3, String.class, "sourceId", false, "sourceId");
        public final static Property Title = new Property(4, String.class, "title", false, "title");
        public final static Property SogouMd = new Property(5, String.class, "sogouMd", false, "sogouMd");
        /**
         * int and boolean properties map to NOT NULL INTEGER columns, because a Java primitive has
         * no null to store.
         */
        public final static Property ReadMode = new Property(6, int.class, "readMode", false, "readMode");
        /**
         * A Date property is kept in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property Updated = new Property(7, Date.class, "updated", false, "updated");
        public final static Property _le = new Property(8, boolean.class, "_le", false, "_le");
        public final static Property _ss = new Property(9, boolean.class, "_ss", false, "_ss");
        public final static Property _mm = new Property(10, boolean.class, "_mm", false, "_mm");
    }

    public SourceRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating a table that
        // already exists makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SourceRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"bookId\" TEXT ," + // 
                "\"source\" TEXT ," + // 
                "\"sourceId\" TEXT ," + // 
                "\"title\" TEXT ," + // 
                "\"sogouMd\" TEXT ," + // 
                "\"readMode\" INTEGER NOT NULL ," + // 
                "\"updated\" INTEGER ," + // 
                "\"_le\" INTEGER NOT NULL ," + // 
                "\"_ss\" INTEGER NOT NULL ," + // 
                "\"_mm\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails; with true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SourceRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SourceRecord entity) {
        // Clearing resets every parameter to NULL, which is how a null text or Date field ends up
        // as NULL: it is simply not bound below. Without this, a reused statement would keep the
        // previous entity's value in that slot.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays NULL so SQLite assigns the next AUTOINCREMENT row id on insert; a set id
        // is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(4, sourceId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String sogouMd = entity.getSogouMd();
        if (sogouMd != null) {
            stmt.bindString(6, sogouMd);
        }
        // Bound unconditionally because the column is NOT NULL; leaving it NULL would make the
        // insert fail.
        stmt.bindLong(7, entity.getReadMode());
        Date updated = entity.getUpdated();
        if (updated != null) {
            // Example: a Date 5000 ms after the epoch is bound as 5000 and read back by readEntity
            // as new Date(5000).
            stmt.bindLong(8, updated.getTime());
        }
        // Booleans are stored as 1 or 0 in NOT NULL columns, and readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(9, entity.get_le() ? 1L : 0L);
        stmt.bindLong(10, entity.get_ss() ? 1L : 0L);
        stmt.bindLong(11, entity.get_mm() ? 1L : 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, but against Android's SQLiteStatement; keep
     * the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SourceRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(4, sourceId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String sogouMd = entity.getSogouMd();
        if (sogouMd != null) {
            stmt.bindString(6, sogouMd);
        }
        stmt.bindLong(7, entity.getReadMode());
        Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(8, updated.getTime());
        }
        stmt.bindLong(9, entity.get_le() ? 1L : 0L);
        stmt.bindLong(10, entity.get_ss() ? 1L : 0L);
        stmt.bindLong(11, entity.get_mm() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is where this entity's columns begin in the cursor. With offset 0 the columns are
     * read at indexes 0 to 10 in Properties order. NULL text and Date columns become null, while
     * the primitive columns are read without an isNull check.
     */
    @Override
    public SourceRecord readEntity(Cursor cursor, int offset) {
        return new SourceRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), //
            cursor.getShort(offset + 8) != 0, //
            cursor.getShort(offset + 9) != 0, //
            cursor.getShort(offset + 10) != 0);
    }

    /**
     * Refills an existing instance from the same columns as the instance-creating readEntity.
     * Every field is overwritten, including setting id and nullable fields to null when the column
     * is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, SourceRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSourceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSogouMd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReadMode(cursor.getInt(offset + 6));
        entity.setUpdated(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.set_le(cursor.getShort(offset + 8) != 0);
        entity.set_ss(cursor.getShort(offset + 9) != 0);
        entity.set_mm(cursor.getShort(offset + 10) != 0);
    }

    /**
     * rowId is the row id SQLite returned for the insert. It is written into the entity so later
     * updates and deletes can address the row by _id.
     */
    @Override
    protected final Long updateKeyAfterInsert(SourceRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SourceRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * True whenever id is set, whether by updateKeyAfterInsert, by readEntity or by the caller.
     */
    @Override
    public boolean hasKey(SourceRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
