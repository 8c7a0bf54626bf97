/*
 * Logs each time a book is shown at a numbered position and answers which books reached a display
 * threshold. add stores one record per call, the query methods read the table with raw SQL, and
 * deleteOldBookExposure trims records from before yesterday. The day window comes from
 * getCurrentDayTimeStumps, which turns today's local date into millisecond bounds for 00:00:00 and
 * 23:59:59. If that fails, each query returns an empty list and the cleanup cutoff falls to 0.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadExposureRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadExposureRecordDao;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class BookReadExposureRecordHelper extends BaseDaoHelper<BookReadExposureRecord, BookReadExposureRecordDao> {

    private static volatile BookReadExposureRecordHelper sInstance;

    public static BookReadExposureRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookReadExposureRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookReadExposureRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public BookReadExposureRecordHelper() {
    }

    @Override
 protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected BookReadExposureRecordDao getDao() {
        return mDbHelper.getSession().getBookReadExposureRecordDao();
    }

    /**
     * 添加
     */
    public void add(String bookId, int position, long bookExposureTimeStump) {
        // The count thresholds in the queries below count rows, so each exposure must end up as
        // its own row to be counted.
        BookReadExposureRecord bookExposurRecord = new BookReadExposureRecord(bookId, position, bookExposureTimeStump);
        getDao().insertOrReplace(bookExposurRecord);
    }

    public void deleteOldBookExposure() {
        try {
            // The cutoff is the start of yesterday, so only records stamped at or before yesterday
            // 00:00:00.000 are removed. A SQLException is printed and swallowed.
            long oldBookTimeStump = getOldBookTimeStump();
            getDao().queryBuilder().where(BookReadExposureRecordDao.Properties.ExposureTimeStump.le(oldBookTimeStump)).buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询今天在位置2曝光不少于3次的书籍ID
     */
    public List<String> queryBookExposureInBookDetail() {
        long[] statisTimeArray = getCurrentDayTimeStumps();
        List<String> findBookIdList = new ArrayList<>();
        if (statisTimeArray != null) {
            // Both bounds are inclusive. Grouping by bookId and keeping groups with at least three
            // rows returns each qualifying book once; for example, three position-2 records today
            // qualify and two do not.
            String sql = " select bookId from BookReadExposureRecord where position = 2 and bookExposureTimeStump<= " + statisTimeArray[1] + " and bookExposureTimeStump>=  " + statisTimeArray[0] + " group by bookId having count(bookId) >= 3 ";
            // The raw query bypasses greenDAO mapping, so the column names in the SQL must match
            // the table as created.
            Cursor cursor = getDao().getDatabase().rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String findBookId = cursor.getString(cursor.getColumnIndex("bookId"));
                    // Null or empty ids are dropped, so the list can be shorter than the number of
                    // cursor rows.
                    if (!TextUtils.isEmpty(findBookId)) {
                        findBookIdList.add(findBookId);
                    }
                }
                cursor.close();
            }
        }
        return findBookIdList;
    }

    /**
     * 查询今天曝光不少于5次的书籍ID
     */
    public List<String> queryBookExposureInAllPosition() {
        long[] statisTimeArray = getCurrentDayTimeStumps();
        List<String> findBookIdList = new ArrayList<>();
        if (statisTimeArray != null) {
            // Uses the same window as the position-2 query, but any position counts and a book
            // needs at least five records today.
            String sql = " select bookId from BookReadExposureRecord where bookExposureTimeStump<= " + statisTimeArray[1] + " and bookExposureTimeStump>=  " + statisTimeArray[0] + " group by bookId having count(bookId) >= 5 ";
            Cursor cursor = getDao().getDatabase().rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String findBookId = cursor.getString(cursor.getColumnIndex("bookId"));
                    if (!TextUtils.isEmpty(findBookId)) {
                        findBookIdList.add(findBookId);
                    }
                }
                cursor.close();
            }
        }
        return findBookIdList;
    }

    /**
     * 查询在位置3曝光过的书籍ID
     */
    public List<String> queryBookExposureInRemoveBookFromShelf() {
        long[] statisTimeArray = getCurrentDayTimeStumps();
        List<String> findBookIdList = new ArrayList<>();
        // The day bounds serve only as a guard here. The query has no time filter and no grouping,
        // so it returns every position-3 row in the table, and a book can appear more than once.
        if (statisTimeArray != null) {
            String sql = " select bookId from BookReadExposureRecord where position = " + "3";
            Cursor cursor = getDao().getDatabase().rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String findBookId = cursor.getString(cursor.getColumnIndex("bookId"));
                    if (!TextUtils.isEmpty(findBookId)) {
                        findBookIdList.add(findBookId);
                    }
                }
                cursor.close();
            }
        }
        return findBookIdList;
    }

    /**
     * 查询在位置4曝光过的书籍ID
     */
    public List<String> queryBookExposureNoInterestBook() {
        long[] statisTimeArray = getCurrentDayTimeStumps();
        List<String> findBookIdList = new ArrayList<>();
        if (statisTimeArray != null) {
            // Follows the same pattern as the position-3 query: no date filter and no grouping, so
            // the number of duplicates follows the number of records.
            String sql = " select bookId from BookReadExposureRecord where position = " + "4";
            Cursor cursor = getDao().getDatabase().rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String findBookId = cursor.getString(cursor.getColumnIndex("bookId"));
                    if (!TextUtils.isEmpty(findBookId)) {
                        findBookIdList.add(findBookId);
                    }
                }
                cursor.close();
            }
        }
        return findBookIdList;
    }

    //获取前一天零点的关键字
    private long getOldBookTimeStump() {
        try {
            if (getCurrentDayTimeStumps() != null && getCurrentDayTimeStumps().length > 0) {
                // 86400000 ms is one day, so with today starting at T the cutoff is T - 86400000,
                // local midnight at the start of yesterday.
                return getCurrentDayTimeStumps()[0] - 86400000L;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the window is null or an exception occurs, so the cleanup then deletes only
        // records stamped at or before 0.
        return 0;
    }

    //获取00：00和23：59的关键字
    private long[] getCurrentDayTimeStumps() {
        Date currTime = new Date();
        SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting to a date string and parsing it back with times appended drops the current
        // time of day. Both steps use the default time zone.
        String date = simpleDateFormatDate.format(currTime);
        SimpleDateFormat simpleDateFormatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startTime = null;
        Date endTime = null;
        try {
            startTime = simpleDateFormatDateTime.parse(date + " 00:00:00");
            // The end bound has whole-second precision, so the window is T to T + 86399000 ms.
            endTime = simpleDateFormatDateTime.parse(date + " 23:59:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure leaves a bound null and the method returns null, which callers treat as
        // having no window.
        if (startTime != null && endTime != null) {
            long[] dayTimeStumps = new long[]{startTime.getTime(), endTime.getTime()};
            return dayTimeStumps;
        }
        return null;
    }
}
