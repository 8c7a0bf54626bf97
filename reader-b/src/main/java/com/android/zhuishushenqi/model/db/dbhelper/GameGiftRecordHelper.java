/*
 * Gives the game gift code table its DAO, taken from the greenDAO session of the injected
 * mDbHelper. It adds no queries of its own. There is no shared instance, so each helper comes from
 * the @Inject constructor.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.GameGiftRecord;
import com.android.zhuishushenqi.model.db.dbmodel.GameGiftRecordDao;

import java.util.Date;

import javax.inject.Inject;

/**
 * Gift codes the user got for games.
 */
public class GameGiftRecordHelper extends BaseDaoHelper<GameGiftRecord, GameGiftRecordDao> {

    @Inject
    public GameGiftRecordHelper() {
    }

    @Override
    protected void initInject() {
        // Fills this helper's injected fields; getDao needs mDbHelper set first.
        getObjectComponent().inject(this);
    }

    @Override
    protected GameGiftRecordDao getDao() {
        return mDbHelper.getSession().getGameGiftRecordDao();
    }
}
