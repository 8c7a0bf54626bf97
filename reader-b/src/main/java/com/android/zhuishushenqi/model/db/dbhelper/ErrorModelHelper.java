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

    private volatile static ErrorModelHelper sInstance;

    public static ErrorModelHelper getInstance() {
        if (sInstance == null) {
            synchronized (ErrorModelHelper.class) {
                if (sInstance == null) {
                    sInstance = new ErrorModelHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public ErrorModelHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected ErrorModelDao getDao() {
        return mDbHelper.getSession().getErrorModelDao();
    }

    public void add(String type, String message) {
        getDao().insert(new ErrorModel(null, type, message, System.currentTimeMillis()));
    }
}
