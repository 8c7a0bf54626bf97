/*
 * Maps GameGiftRecord objects to and from the SQLite table GameGiftRecord for greenDAO's
 * AbstractDao. Three columns in the order _id, gameId, giftCode line up with Properties ordinals 0
 * to 2, bind indexes 1 to 3 and cursor offsets offset + 0 to offset + 2. Nothing in the schema
 * stops two rows from sharing a gameId or a giftCode.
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
 * DAO for table "GameGiftRecord".
 */
public class GameGiftRecordDao extends AbstractDao<GameGiftRecord, Long> {

    /** Read by greenDAO by reflection (DaoConfig), not by the program's code. */
    public static final String TABLENAME = "GameGiftRecord";

    /**
     * Properties of entity GameGiftRecord; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property maps field id to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GameId = new Property(1, String.class, "gameId", false, "gameId");
        public final static Property GiftCode = new Property(2, String.class, "giftCode", false, "giftCode");
    }

    public GameGiftRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both text columns are nullable. _id as INTEGER PRIMARY KEY AUTOINCREMENT is the rowid,
        // and its values are not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"GameGiftRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 
                "\"gameId\" TEXT ," + // 
                "\"giftCode\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GameGiftRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameGiftRecord entity) {
        // Resets all parameters to NULL before binding, so skipped null fields never carry the
        // previous entity's strings.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }
        String giftCode = entity.getGiftCode();
        if (giftCode != null) {
            stmt.bindString(3, giftCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameGiftRecord entity) {
        // Same as the DatabaseStatement overload, for the platform statement type; both must stay
        // in step with the column order.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }
        String giftCode = entity.getGiftCode();
        if (giftCode != null) {
            stmt.bindString(3, giftCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset, the start of this entity's columns in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GameGiftRecord readEntity(Cursor cursor, int offset) {
        // With offset 0, the row (2, "g7", "ABC") gives id 2, gameId "g7" and giftCode "ABC"; a
        // NULL in any column gives null for that field.
        return new GameGiftRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, GameGiftRecord entity, int offset) {
        // Refreshes an existing instance; every field is replaced, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGiftCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(GameGiftRecord entity, long rowId) {
        // Writes the rowid from the insert into the entity so later updates and deletes by key
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GameGiftRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GameGiftRecord entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true because the entity has setters, which lets updateKeyAfterInsert and the
        // three-argument readEntity change an existing instance.
        return true;
    }
}
