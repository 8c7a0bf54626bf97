/*
 * Remembers which posts were agreed with, per token and post id, so the same pair is not stored
 * twice. add checks for the pair with get before inserting. getInstance gives a lazily built
 * shared helper, and initInject must fill mDbHelper before getDao is used.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.PostAgreeRecord;
import com.android.zhuishushenqi.model.db.dbmodel.PostAgreeRecordDao;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Posts the user agreed with.
 */
public class PostAgreeRecordHelper extends BaseDaoHelper<PostAgreeRecord, PostAgreeRecordDao> {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built helper.
     */
    private volatile static PostAgreeRecordHelper sInstance;

    public static PostAgreeRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (PostAgreeRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new PostAgreeRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public PostAgreeRecordHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected PostAgreeRecordDao getDao() {
        return mDbHelper.getSession().getPostAgreeRecordDao();
    }

    public PostAgreeRecord get(String token, String postId) {
        // Both the token and the post id must match. The first row is returned, or null when there
        // is none.
        List<PostAgreeRecord> list = getDao().queryBuilder().where(PostAgreeRecordDao.Properties.Token.eq(token), PostAgreeRecordDao.Properties.PostId.eq(postId)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public void add(String token, String postId) {
        // Inserts only when the pair is absent, so repeated calls for the same pair leave one row.
        // The null id lets the DAO assign the key.
        if (get(token, postId) == null) {
            getDao().insert(new PostAgreeRecord(null, token, postId));
        }
    }
}
