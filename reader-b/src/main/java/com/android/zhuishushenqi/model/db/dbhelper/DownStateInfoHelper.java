/*
 * Stores one DownStateInfo row per book and reads the rows back. Each row carries JSON text that
 * query() turns into a list of objects keyed by bookId. The lookup and delete methods refuse a
 * blank bookId before touching the DAO. None of these methods is synchronized.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.base.BaseDbHelper;
import com.android.zhuishushenqi.model.db.dbmodel.DownStateInfo;
import com.android.zhuishushenqi.model.db.dbmodel.DownStateInfoDao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DownStateInfoHelper extends BaseDbHelper<DownStateInfo, DownStateInfoDao> {

    private static volatile DownStateInfoHelper sInstance;

    public static DownStateInfoHelper getInstance() {
        if (sInstance == null) {
            synchronized (DownStateInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new DownStateInfoHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public DownStateInfoHelper() {
    }


    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected DownStateInfoDao getDao() {
        return mDbHelper.getSession().getDownStateInfoDao();
    }

    /**
     * 查询全部下载信息
     */
    public Map<String, List<Object>> query() {

        // Returned even when the table is empty, so callers get an empty map, never null.
        Map<String, List<Object>> resultMap = new HashMap<>();

        List<DownStateInfo> downStateInfoList = getDao().loadAll();

        if (downStateInfoList != null && !downStateInfoList.isEmpty()) {

            Gson gson = new Gson();

            for (DownStateInfo downStateInfo : downStateInfoList) {
                // Gson parses each row's text into a list of generic values; text that is not
                // valid JSON makes fromJson throw and aborts the whole query.
                List<Object> downStateList = gson.fromJson(downStateInfo.getJsonModel(), new TypeToken<List<Object>>() {
                }.getType());
                // HashMap.put keeps only the last row read for a repeated bookId.
                resultMap.put(downStateInfo.getBookId(), downStateList);
            }
        }

        return resultMap;
    }

    /**
     * 根据bookId查询该图书的下载信息是否存在
     *
     * @param bookId
     */
    public boolean findBookByID(String bookId) {

        boolean result = false;

        // Empty or null ids return false at once, so no count query runs.
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }

        result = getDao().queryBuilder()
                .where(DownStateInfoDao.Properties.BookId.eq(bookId)).buildCount().count() > 0;

        return result;
    }

    /**
     * 添加或更新下载信息
     *
     * @param downStateInfo
     */
    public void addDownStateInfo(DownStateInfo downStateInfo) {
        if (downStateInfo == null) {
            return;
        }
        // A row whose key already exists is replaced as a whole.
        getDao().insertOrReplace(downStateInfo);
    }

    /**
     * 删除下载信息
     */
    public void deleteDownStateInfo(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        getDao().queryBuilder().where(DownStateInfoDao.Properties.BookId.eq(bookId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
