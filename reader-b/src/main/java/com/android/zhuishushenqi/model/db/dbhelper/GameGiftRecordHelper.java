package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.GameGiftRecord;
import com.android.zhuishushenqi.model.db.dbmodel.GameGiftRecordDao;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Gift codes the user got for games.
 */
public class GameGiftRecordHelper extends BaseDaoHelper<GameGiftRecord, GameGiftRecordDao> {

    private volatile static GameGiftRecordHelper sInstance;

    public static GameGiftRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (GameGiftRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new GameGiftRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public GameGiftRecordHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected GameGiftRecordDao getDao() {
        return mDbHelper.getSession().getGameGiftRecordDao();
    }

    public GameGiftRecord get(String gameId) {
        List<GameGiftRecord> list = getDao().queryBuilder().where(GameGiftRecordDao.Properties.GameId.eq(gameId)).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
