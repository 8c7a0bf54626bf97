/*
 * Maps DownModelRecord to the SQLite table "DownModelRecord" through greenDAO's AbstractDao
 * callbacks. createTable and dropTable manage the schema. The bindValues overloads write id,
 * font_type_name, start_pos and end_pos to parameters 1..4, and the readEntity methods read them
 * back from cursor offsets 0..3. Properties, the binding order, the cursor offsets and the CREATE
 * TABLE column list share one column order, and a change to any one of them has to be made in all
 * of them.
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
 * DAO for table "DownModelRecord".
 */
public class DownModelRecordDao extends AbstractDao<DownModelRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "DownModelRecord";

    /**
     * Properties of entity DownModelRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the primary key, stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Font_type_name = new Property(1, String.class, "font_type_name", false, "font_type_name");
        /**
         * int.class properties map to INTEGER NOT NULL columns; bindValues widens them to long
         * through bindLong.
         */
        public final static Property Start_pos = new Property(2, int.class, "start_pos", false, "start_pos");
        public final static Property End_pos = new Property(3, int.class, "end_pos", false, "end_pos");
    }

    public DownModelRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DownModelRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"font_type_name\" TEXT ," + // 
                "\"start_pos\" INTEGER NOT NULL ," + // 
                "\"end_pos\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DownModelRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownModelRecord entity) {
        // Clears the reused statement so that a null font_type_name becomes NULL instead of
        // keeping the value bound for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id, parameter 1 stays NULL and the insert takes the next autoincrement value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String font_type_name = entity.getFont_type_name();
        if (font_type_name != null) {
            stmt.bindString(2, font_type_name);
        }
        // start_pos and end_pos are primitives, so they are always bound; only id and
        // font_type_name can be left NULL.
        stmt.bindLong(3, entity.getStart_pos());
        stmt.bindLong(4, entity.getEnd_pos());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownModelRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String font_type_name = entity.getFont_type_name();
        if (font_type_name != null) {
            stmt.bindString(2, font_type_name);
        }
        stmt.bindLong(3, entity.getStart_pos());
        stmt.bindLong(4, entity.getEnd_pos());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, for example for a row produced without an _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownModelRecord readEntity(Cursor cursor, int offset) {
        // Reading the position columns with getInt is exact, because the only values written to
        // them come from int fields.
        return new DownModelRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, DownModelRecord entity, int offset) {
        // Refreshes a cached instance from the current row, with each setter reading the same
        // offset the constructor path uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFont_type_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStart_pos(cursor.getInt(offset + 2));
        entity.setEnd_pos(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownModelRecord entity, long rowId) {
        // Copies the rowid from the insert into the entity's id, so the object now counts as saved
        // for hasKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownModelRecord entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownModelRecord entity) {
        // Tells greenDAO whether the entity is already saved: true once an id is set, either by
        // hand or after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update existing rows and refresh loaded entities.
        return true;
    }
}
