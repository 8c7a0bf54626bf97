/*
 * Stores and reads thread_info rows through the shared DownloadDbHelper. Every method is
 * synchronized on this instance, gets the database from the helper and runs one statement with
 * bound arguments, so url values are never spliced into the SQL text.
 */
package com.sollalix.zhuishushenqi.api.download.db.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sollalix.zhuishushenqi.api.download.db.DownloadDbHelper;
import com.sollalix.zhuishushenqi.api.download.db.dao.ThreadDao;
import com.sollalix.zhuishushenqi.model.ThreadBean;

public final class ThreadDaoImpl implements ThreadDao {
    private DownloadDbHelper dbHelper;

    public ThreadDaoImpl(Context paramContext) {
        dbHelper = DownloadDbHelper.getInstance(paramContext);
    }

    @Override
    public final synchronized void insert(ThreadBean bean) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // The bean's id goes into the thread_id column while _id is left to autoincrement; the
        // argument array must keep the same order as the column list.
        sqLiteDatabase.execSQL("insert into thread_info ( thread_id, url, start ,end, finished, status) values (?,?,?,?,?,?)", new Object[] { Integer.valueOf(bean.getId()), bean.getUrl(), Long.valueOf(bean.getStart()), Long.valueOf(bean.getEnd()), Long.valueOf(bean.getFinished()), Integer.valueOf(bean.getStatus()) });
        sqLiteDatabase.close();
    }

    @Override
    public final synchronized void updateProgress(String url, int status, int threadId, long finished) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Changes just the row matching both url and thread_id; when none matches, zero rows are
        // updated and no error is raised.
        sqLiteDatabase.execSQL("update thread_info set finished = ?,status = ? where url = ? and thread_id = ?", new Object[] { Long.valueOf(finished), Integer.valueOf(status), url, Integer.valueOf(threadId) });
    }

    @Override
    public final synchronized void delete(String url) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Removes every row for the url, whatever its thread_id.
        sqLiteDatabase.execSQL("delete from thread_info where url = ?", new Object[] { url });
        sqLiteDatabase.close();
    }

    @Override
    public final synchronized ThreadBean query(String url) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from thread_info where url = ?", new String[] { url });
        ThreadBean threadBean = null;
        // If several rows share the url, each pass overwrites the bean, so the last row the cursor
        // returns wins; with no rows the result stays null.
        while (cursor.moveToNext()) {
            threadBean = new ThreadBean();
            threadBean.setId(cursor.getInt(cursor.getColumnIndex("thread_id")));
            threadBean.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            threadBean.setStart(cursor.getInt(cursor.getColumnIndex("start")));
            threadBean.setEnd(cursor.getLong(cursor.getColumnIndex("end")));
            threadBean.setFinished(cursor.getLong(cursor.getColumnIndex("finished")));
            threadBean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        }
        cursor.close();
        sqLiteDatabase.close();
        return threadBean;
    }
}
