/*
 * Keeps one SQLite helper for the "download.db" file at schema version 1, whose onCreate builds
 * the thread_info table holding per-thread download progress rows addressed by url and thread_id.
 */
package com.sollalix.zhuishushenqi.api.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadDbHelper extends SQLiteOpenHelper {
    private static DownloadDbHelper instance;

    /**
     * Builds the shared helper lazily on the first call; later calls return that same object and
     * ignore the context passed in.
     */
    public static DownloadDbHelper getInstance(Context paramContext) {
        if (instance == null)
            instance = new DownloadDbHelper(paramContext);
        return instance;
    }

    private DownloadDbHelper(Context paramContext) {
        super(paramContext, "download.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase paramSQLiteDatabase) {
        paramSQLiteDatabase.execSQL("create table thread_info (_id integer primary key autoincrement,thread_id integer,url text,start long,end long,finished long, status  integer)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase,
                                int paramInt1, int paramInt2) {

    }
}
