/*
 * Caches DNS results as rows holding a host, an IP and an expiry time copied from a RequestTracer.
 * getValidIp hands back a cached IP only while the host's record with the latest expiry is not
 * expired. It finds that record through getRecordByHost and deletes it once it has expired. The
 * DAO comes from the injected database helper's session, and getInstance hands out one shared
 * instance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.DnsCacheRecord;
import com.android.zhuishushenqi.model.db.dbmodel.DnsCacheRecordDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.api.dns.RequestTracer;

import java.util.List;

import javax.inject.Inject;

public class DnsCacheRecordHelper extends BaseDaoHelper<DnsCacheRecord,DnsCacheRecordDao>{

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile DnsCacheRecordHelper sInstance;
    @Inject
    public DnsCacheRecordHelper() {
    }

    public static DnsCacheRecordHelper getInstance(){
        if (sInstance == null){
            synchronized (DnsCacheRecordHelper.class){
                if (sInstance == null){
                    sInstance = new DnsCacheRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected DnsCacheRecordDao getDao() {
        return mDbHelper.getSession().getDnsCacheRecordDao();
    }

    /**
     * Synchronized on the helper, so concurrent calls to this method run one at a time. Each call
     * adds a new row through the inherited save(entity), so one host can have several rows.
     */
    public synchronized void save(RequestTracer requestTracer,String host){

         DnsCacheRecord record = new DnsCacheRecord();
         record.setExpiredTime(requestTracer.getExpiredTime());
         record.setHost(host);
         record.setIp(requestTracer.getIp());
         save(record);
    }

    public DnsCacheRecord getRecordByHost(String host){
        // Sorting by expiry time in descending order puts the record with the latest expiry first,
        // and that is the one returned.
        List<DnsCacheRecord> records = getDao().queryBuilder().where(DnsCacheRecordDao.Properties.Host.eq(host)).orderDesc(DnsCacheRecordDao.Properties.ExpiredTime).list();
        if (!AdvertHelper.isEmpty(records)){
            return records.get(0);
        }
        return null;
    }

    public void delete(DnsCacheRecord record){
        getDao().delete(record);
    }
    /**
     * Returns null when the host has no record or when its newest record has expired. An expired
     * record is deleted, so the next call looks at the host's next-newest row, if there is one.
     */
    public String getValidIp(String host){
        DnsCacheRecord record =  getRecordByHost(host);
        if (record!=null&&record.isExpired()){
            getDao().delete(record);
            return null;
        }
        if (record!=null){
            return record.getIp();
        }
        return null;
    }

}
