/*
 * Gives the followed-user table its DAO, taken from the greenDAO session of the injected
 * mDbHelper. It adds no queries of its own. There is no shared instance, so each helper comes from
 * the @Inject constructor.
 */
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

    @Inject
    public FollowRecordHelper() {
    }

    @Override
    protected void initInject() {
        // Fills this helper's injected fields; getDao needs mDbHelper set first.
        getObjectComponent().inject(this);
    }

    @Override
    protected FollowRecordDao getDao() {
        return mDbHelper.getSession().getFollowRecordDao();
    }
}
