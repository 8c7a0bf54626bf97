package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.FollowRecord;
import com.android.zhuishushenqi.model.db.dbmodel.FollowRecordDao;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Users the user follows.
 */
public class FollowRecordHelper extends BaseDaoHelper<FollowRecord, FollowRecordDao> {

    private volatile static FollowRecordHelper sInstance;

    public static FollowRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (FollowRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new FollowRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public FollowRecordHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected FollowRecordDao getDao() {
        return mDbHelper.getSession().getFollowRecordDao();
    }

    public boolean isFollowing(String userId, String followId) {
        return getDao().queryBuilder().where(FollowRecordDao.Properties.UserId.eq(userId), FollowRecordDao.Properties.FollowId.eq(followId)).count() > 0;
    }
}
