/*
 * Keeps a "current" string for each user in a greenDAO XunFeiCurrentBeanDao table. add writes a
 * row, upDate changes the value of an existing row, hasUid reports whether a user has a row, and
 * the two query methods read a value back. Lookups by user read or change only the first matching
 * row.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.XunFeiCurrentBean;
import com.android.zhuishushenqi.model.db.dbmodel.XunFeiCurrentBeanDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.List;

import javax.inject.Inject;

public class XunFeiCurrentBeanHelper extends BaseDaoHelper<XunFeiCurrentBean, XunFeiCurrentBeanDao> {

    private volatile static XunFeiCurrentBeanHelper sInstance;

    @Inject
    public XunFeiCurrentBeanHelper() {
        super();
    }

    public static XunFeiCurrentBeanHelper getInstance() {
        if (sInstance == null) {
            synchronized (XunFeiCurrentBeanHelper.class) {
                if (sInstance == null) {
                    sInstance = new XunFeiCurrentBeanHelper();
                }
            }
        }
        return sInstance;
    }


    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    public void add(String uid, String current) {
        XunFeiCurrentBean bean = new XunFeiCurrentBean();
        bean.setCurrent(current);
        bean.setUser_Id(uid);
        getDao().insertOrReplace(bean);
    }

    public void upDate(String uid, String current) {

        List<XunFeiCurrentBean> list = getDao().queryBuilder().where(XunFeiCurrentBeanDao.Properties.User_Id.eq(uid)).list();

        // An empty result leaves bean null, and the method then returns without writing. upDate
        // never creates a row, so a user with no row needs add instead.
        XunFeiCurrentBean bean = AdvertHelper.isEmpty(list) ? null : list.get(0);

        if (bean == null) return;

        bean.setCurrent(current);

        getDao().update(bean);
    }

    public boolean hasUid(String uid) {
        // Counts in SQL instead of loading the rows, and is true when one or more rows match.
        return getDao().queryBuilder().where(XunFeiCurrentBeanDao.Properties.User_Id.eq(uid)).count() > 0;
    }

    public String query(String uid) {
        List<XunFeiCurrentBean> list = getDao().queryBuilder().where(XunFeiCurrentBeanDao.Properties.User_Id.eq(uid)).list();
        XunFeiCurrentBean bean = AdvertHelper.isEmpty(list) ? null : list.get(0);
        // Yields null when no row matches the user.
        return bean != null ? bean.getCurrent() : null;
    }

    public String query() {
        // Reads the whole table with no filter and no order, so the value comes from whichever row
        // the database returns first. It is null when the table is empty.
        List<XunFeiCurrentBean> list = getDao().queryBuilder().list();
        XunFeiCurrentBean bean = AdvertHelper.isEmpty(list) ? null : list.get(0);
        return bean != null ? bean.getCurrent() : null;
    }
}
