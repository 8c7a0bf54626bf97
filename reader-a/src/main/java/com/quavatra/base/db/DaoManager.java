/*
 * Gives one shared SQLiteOpenHelper for the file reader_orm.db, which OrmUtil uses for all of its
 * reads and writes. No schema lives here; OrmUtil.ensureTable creates each model's table on first
 * use.
 */
package com.quavatra.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's local database. The tables of the models are created when first used
 * (ModelDbUtils), so there is nothing to create or upgrade here.
 */
public class DaoManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "reader_orm.db";
    private static DaoManager instance;

    private DaoManager(Context context) {
        super(context, DB_NAME, null, 1);
    }

    /**
     * A synchronized lazy singleton. The application context is kept rather than the caller's
     * context, so an activity passed in is never held by the static field.
     */
    public static synchronized DaoManager getInstance(Context context) {
        if (instance == null) {
            instance = new DaoManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Left empty because tables are made one at a time by OrmUtil.ensureTable, not when the
     * database file is created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
