/*
 * Maps IntroGameInfo objects to and from the IntroGameInfo table, whose rows hold an auto-assigned
 * numeric _id plus two nullable text columns, gameId and json. greenDAO's AbstractDao calls these
 * methods: createTable and dropTable manage the schema, bindValues fills insert and update
 * statements, readKey and readEntity turn cursor rows back into objects, and updateKeyAfterInsert
 * copies the new row id onto the object. Four things share one column order: the Properties
 * ordinals, the CREATE TABLE text, the bind indices (ordinal plus one) and the cursor offsets. All
 * four must change together.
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
 * DAO for table "IntroGameInfo".
 */
public class IntroGameInfoDao extends AbstractDao<IntroGameInfo, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "IntroGameInfo";

    /**
     * Properties of entity IntroGameInfo; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal (the column position), Java type, field name, whether it
         * is the primary key, and column name; Id is the only key and is stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GameId = new Property(1, String.class, "gameId", false, "gameId");
        public final static Property Json = new Property(2, String.class, "json", false, "json");
    }

    public IntroGameInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false SQLite
        // raises an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IntroGameInfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"gameId\" TEXT ," + // 
                "\"json\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IntroGameInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IntroGameInfo entity) {
        // Clearing first matters because a compiled statement can be reused: a field that is null
        // now must not keep the value bound for the previous entity, and a parameter left unbound
        // is written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT column picks the next row id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IntroGameInfo entity) {
        // Same binding as the DatabaseStatement overload but for the raw SQLiteStatement path; the
        // two must bind the same indices.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IntroGameInfo readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, so with offset 4 this reads
        // _id from column 4, gameId from 5 and json from 6.
        return new IntroGameInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, IntroGameInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(IntroGameInfo entity, long rowId) {
        // Stores the row id SQLite assigned, so a later update or delete of this object targets
        // the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IntroGameInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(IntroGameInfo entity) {
        // Unlike getKey, this assumes a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
