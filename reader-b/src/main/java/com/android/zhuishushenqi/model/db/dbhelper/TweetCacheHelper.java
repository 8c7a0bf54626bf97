/*
 * Stores cached tweet JSON for each user and type through a greenDAO TweetCacheDao. save2DB wraps
 * a JSON string in a TweetCache and saves it, find reads the rows for one user and type, and
 * delete and clear remove rows by user and type or by user alone. Instances come from the
 * injection framework through the @Inject constructor, or from the lazily built shared instance in
 * getInstance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.TweetCache;
import com.android.zhuishushenqi.model.db.dbmodel.TweetCacheDao;

import java.util.List;

import javax.inject.Inject;

public class TweetCacheHelper extends BaseDaoHelper<TweetCache, TweetCacheDao> {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * constructed helper.
     */
    private volatile static TweetCacheHelper sInstance;

    @Inject
    public
    TweetCacheHelper() {
        super();
    }

    public static TweetCacheHelper getInstance() {
        if (sInstance == null) {
            synchronized (TweetCacheHelper.class) {
                if (sInstance == null) {
                    sInstance = new TweetCacheHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    public List<TweetCache> find(String userId, int type) {
        return getDao().queryBuilder()
                .where(TweetCacheDao.Properties.UserId.eq(userId),
                        TweetCacheDao.Properties.Type.eq(type)).

                        orderDesc(TweetCacheDao.Properties.UserId).list();
    }

    public void delete(String user_id, int type) {
        // Runs as one SQL DELETE, so entities already loaded into the DAO session stay in its
        // cache.
        getDao().queryBuilder().where(TweetCacheDao.Properties.UserId.eq(user_id),
                TweetCacheDao.Properties.Type.eq(type)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void clear(String user_id) {
        getDao().queryBuilder().where(TweetCacheDao.Properties.UserId.eq(user_id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }


    public void save2DB(String user_id, int type, String json) {
        TweetCache tweet = new TweetCache();
        tweet.setUserId(user_id);
        tweet.setType(type);
        tweet.setContent(json);
        save(tweet);
    }

}
