/*
 * Gives the cached game introduction table its DAO, taken from the greenDAO session of the
 * injected mDbHelper. It adds no queries of its own. There is no shared instance, so each helper
 * comes from the @Inject constructor.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.IntroGameInfo;
import com.android.zhuishushenqi.model.db.dbmodel.IntroGameInfoDao;

import java.util.Date;

import javax.inject.Inject;

/**
 * Cached introductions of games.
 */
public class IntroGameInfoHelper extends BaseDaoHelper<IntroGameInfo, IntroGameInfoDao> {

    @Inject
    public IntroGameInfoHelper() {
    }

    @Override
    protected void initInject() {
        // Fills this helper's injected fields; getDao needs mDbHelper set first.
        getObjectComponent().inject(this);
    }

    @Override
    protected IntroGameInfoDao getDao() {
        return mDbHelper.getSession().getIntroGameInfoDao();
    }
}
