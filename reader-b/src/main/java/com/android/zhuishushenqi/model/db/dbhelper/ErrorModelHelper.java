/*
 * Gives the stored-error table its DAO, taken from the greenDAO session of the injected mDbHelper.
 * It adds no queries of its own. There is no shared instance, so each helper comes from the
 * @Inject constructor.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.ErrorModel;
import com.android.zhuishushenqi.model.db.dbmodel.ErrorModelDao;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Errors kept to report later.
 */
public class ErrorModelHelper extends BaseDaoHelper<ErrorModel, ErrorModelDao> {

    @Inject
    public ErrorModelHelper() {
    }

    @Override
    protected void initInject() {
        // Fills this helper's injected fields; getDao needs mDbHelper set first.
        getObjectComponent().inject(this);
    }

    @Override
    protected ErrorModelDao getDao() {
        return mDbHelper.getSession().getErrorModelDao();
    }
}
