/*
 * Persists AudioRecord objects in a seven-column SQLite table through greenDAO's AbstractDao,
 * converting the types SQLite has no native form for. A Date becomes its millisecond count in an
 * INTEGER column and comes back as new Date of that count, while the boolean top is written as 1
 * or 0 and read back as non-zero. greenDAO's generic code calls bindValues for inserts and
 * updates, readEntity and readKey for queries, and updateKeyAfterInsert after an insert. The
 * column order in Properties, the CREATE statement, the bind indexes and the cursor offsets must
 * always match.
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
 * DAO for table "AudioRecord".
 */
public class AudioRecordDao extends AbstractDao<AudioRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "AudioRecord";

    /**
     * Properties of entity AudioRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n means cursor column offset+n and bind parameter n+1; for example LastUpdate,
         * ordinal 5, is read at offset+5 and bound at 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "bookId");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Desc = new Property(3, String.class, "desc", false, "desc");
        public final static Property ImgUrl = new Property(4, String.class, "imgUrl", false, "imgUrl");
        /**
         * The property is typed Date, but the table keeps it as INTEGER milliseconds through the
         * conversion in bindValues and readEntity.
         */
        public final static Property LastUpdate = new Property(5, Date.class, "lastUpdate", false, "lastUpdate");
        public final static Property Top = new Property(6, boolean.class, "top", false, "top");
    }

    public AudioRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement carries IF NOT EXISTS, so a repeated call leaves an existing
        // table alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every text column and lastUpdate may be NULL, matching the nullable Java types; only top
        // is NOT NULL, and bindValues always binds it.
        db.execSQL("CREATE TABLE " + constraint + "\"AudioRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"bookId\" TEXT ," + // 
                "\"name\" TEXT ," + // 
                "\"desc\" TEXT ," + // 
                "\"imgUrl\" TEXT ," + // 
                "\"lastUpdate\" INTEGER ," + // 
                "\"top\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AudioRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioRecord entity) {
        // Nullable fields are skipped rather than bound, so the statement is cleared first to drop
        // the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so an insert gets its key from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }
        Date lastUpdate = entity.getLastUpdate();
        if (lastUpdate != null) {
            // The Date is stored as milliseconds, e.g. a Date whose getTime() is 1500 is saved as
            // the integer 1500.
            stmt.bindLong(6, lastUpdate.getTime());
        }
        // SQLite has no boolean type, so top is stored as 1 for true and 0 for false.
        stmt.bindLong(7, entity.getTop() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioRecord entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; both
        // must change together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }
        Date lastUpdate = entity.getLastUpdate();
        if (lastUpdate != null) {
            stmt.bindLong(6, lastUpdate.getTime());
        }
        stmt.bindLong(7, entity.getTop() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AudioRecord readEntity(Cursor cursor, int offset) {
        // offset marks this entity's first column; NULL text columns and a NULL lastUpdate become
        // null, and lastUpdate is rebuilt as new Date of the stored milliseconds.
        return new AudioRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), //
            cursor.getShort(offset + 6) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, AudioRecord entity, int offset) {
        // Refills an existing instance with the same conversions and column positions as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastUpdate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setTop(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioRecord entity, long rowId) {
        // Stores the SQLite row id on the entity so that later updates and deletes of this object
        // target its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AudioRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AudioRecord entity) {
        // Expects a non-null entity; getKey is the variant that accepts null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
