package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.IntroGameInfo;
import com.android.zhuishushenqi.model.db.dbmodel.IntroGameInfoDao;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Cached introductions of games.
 */
public class IntroGameInfoHelper extends BaseDaoHelper<IntroGameInfo, IntroGameInfoDao> {

    private volatile static IntroGameInfoHelper sInstance;

    public static IntroGameInfoHelper getInstance() {
        if (sInstance == null) {
            synchronized (IntroGameInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new IntroGameInfoHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public IntroGameInfoHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected IntroGameInfoDao getDao() {
        return mDbHelper.getSession().getIntroGameInfoDao();
    }

    public IntroGameInfo get(String gameId) {
        List<IntroGameInfo> list = getDao().queryBuilder().where(IntroGameInfoDao.Properties.GameId.eq(gameId)).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
