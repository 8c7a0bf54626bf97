package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per table of the schema, all on one database connection.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookReadRecordDaoConfig;

    private final BookReadRecordDao bookReadRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        bookReadRecordDaoConfig = daoConfigMap.get(BookReadRecordDao.class).clone();
        bookReadRecordDaoConfig.initIdentityScope(type);
        bookReadRecordDao = new BookReadRecordDao(bookReadRecordDaoConfig, this);
        registerDao(BookReadRecord.class, bookReadRecordDao);
    }

    public void clear() {
        bookReadRecordDaoConfig.clearIdentityScope();
    }

    public BookReadRecordDao getBookReadRecordDao() {
        return bookReadRecordDao;
    }
}
