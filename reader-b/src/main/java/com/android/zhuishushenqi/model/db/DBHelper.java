/*
 * Opens the app's greenDAO database file, keeps one DaoSession for it, and hands out the cloud
 * read-record DAO from that session. Each new DBHelper opens its own session in its constructor.
 */
package com.android.zhuishushenqi.model.db;

import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.DaoMaster;
import com.android.zhuishushenqi.model.db.dbmodel.DaoSession;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

import org.greenrobot.greendao.database.Database;

public class DBHelper {


    private DaoSession session;

    public DBHelper() {
        init();
    }

    private void initGreenDao() {
        DBOpenHelper dbOpenHelper = new DBOpenHelper(ZSReaderSDK.getInstance(), "zhuishushenqi.db");
        // Getting the writable database is what triggers DBOpenHelper's onCreate or onUpgrade, so
        // table creation and migration happen at this step.
        Database writeDB = dbOpenHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(writeDB);
        session = daoMaster.newSession();
    }

    private void init() {
        if (session == null) {
            initGreenDao();
        }
    }

    public DaoSession getSession() {
        return session;
    }

    public CloudReadRecordDao cloudReadRecord() {
        return getSession().getCloudReadRecordDao();
    }
}
