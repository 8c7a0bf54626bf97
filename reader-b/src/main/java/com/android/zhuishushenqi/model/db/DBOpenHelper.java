/*
 * Creates and upgrades the greenDAO schema of the app database. On first creation every table is
 * created. On an upgrade, the old version number alone decides which DAO tables are passed to
 * MigrationHelper: all 42 when upgrading from 88 or below, only the book read-record table from
 * exactly 89, and an empty list from 90 upward. The new version number takes no part in that
 * choice.
 */
package com.android.zhuishushenqi.model.db;

import android.content.Context;

import com.android.zhuishushenqi.model.db.dbmodel.AccountInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.AudioHistoryRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.AudioReaderHistoryRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.AudioRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookClickRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookDlRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookFileDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookListRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadExposureRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookRecordV3Dao;
import com.android.zhuishushenqi.model.db.dbmodel.BookSubRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookSyncRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookTopicEnterRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookUnSubRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookVisitRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.CoinReadChapterRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.DaoMaster;
import com.android.zhuishushenqi.model.db.dbmodel.DnsCacheRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.DownModelRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.DownStateInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadChapterInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadItemDao;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadItemInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadStatusRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.ErrorModelDao;
import com.android.zhuishushenqi.model.db.dbmodel.FollowRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.GameGiftRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.IntroGameInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.MixTocRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.PostAgreeRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.PostUsefulRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.RetweenRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.SourceRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.SourceWebReadRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.SplashRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.SyncAccountDao;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.TweetCacheDao;
import com.android.zhuishushenqi.model.db.dbmodel.XunFeiCurrentBeanDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * Extends greenDAO's generated DaoMaster.OpenHelper, whose onCreate and onUpgrade callbacks run
 * when the database is opened.
 */
public class DBOpenHelper extends DaoMaster.OpenHelper {
    private MigrationHelper.ReCreateAllTableListener mReCreateAllTableListener = new MigrationHelper.ReCreateAllTableListener() {
        @Override
        public void onCreateAllTables(Database db, boolean ifNotExists) {
            DaoMaster.createAllTables(db, ifNotExists);
        }

        @Override
        public void onDropAllTables(Database db, boolean ifExists) {
            DaoMaster.dropAllTables(db, ifExists);
        }
    };

    /**
     * The name is the database file name; DBHelper passes the SDK context and a fixed file name.
     */
    public DBOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        // True makes greenDAO create each table only if it is not already there, so existing
        // tables are left alone instead of failing the create.
        DaoMaster.createAllTables(db, true);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only oldVersion is forwarded, so each upgrade path depends solely on the version the
        // database starts from.
        migrate(db, oldVersion);
    }

    /**
     * Collects the DAO classes chosen for oldVersion and hands them all to MigrationHelper in one
     * call.
     */
    private void migrate(Database db, int oldVersion) {
        // DEBUG is a static field on the library class, so clearing it here turns off its debug
        // logging for the whole process, not only for this helper.
        MigrationHelper.DEBUG = false;
        Set<Class<? extends AbstractDao<?, ?>>> daos = getMigrateDaos(oldVersion);
        // The set is copied into a Class array for MigrationHelper.migrate; an empty set yields an
        // empty array.
        MigrationHelper.migrate(db, daos.toArray(new Class[daos.size()]));
    }

    /**
     * Example: from version 85 the first branch adds 42 classes and the second is skipped; from 89
     * only BookReadRecordDao is added; from 90 both tests fail and the empty set is returned.
     */
    private Set<Class<? extends AbstractDao<?, ?>>> getMigrateDaos(int oldVersion) {
        // A HashSet holds each class once, so a DAO named in more than one branch would still be
        // passed only one time.
        Set<Class<? extends AbstractDao<?, ?>>> daos = new HashSet<>();
        // Inclusive bound, so a database at 88 or any older version gets every DAO in this block,
        // 42 in all.
        if (oldVersion <= 88) {
            daos.add(AccountInfoDao.class);
            daos.add(AudioHistoryRecordDao.class);
            daos.add(AudioReaderHistoryRecordDao.class);
            daos.add(AudioRecordDao.class);
            daos.add(BookCityInfoDao.class);
            daos.add(BookClickRecordDao.class);
            daos.add(BookDlRecordDao.class);
            daos.add(BookFileDao.class);
            daos.add(BookListRecordDao.class);
            daos.add(BookReadExposureRecordDao.class);
            daos.add(BookReadRecordDao.class);
            daos.add(BookRecordV3Dao.class);
            daos.add(BookSubRecordDao.class);
            daos.add(BookSyncRecordDao.class);
            daos.add(BookTopicEnterRecordDao.class);
            daos.add(BookUnSubRecordDao.class);
            daos.add(BookVisitRecordDao.class);
            daos.add(CloudReadRecordDao.class);
            daos.add(CoinReadChapterRecordDao.class);
            daos.add(DnsCacheRecordDao.class);
            daos.add(DownloadChapterInfoDao.class);
            daos.add(DownloadItemDao.class);
            daos.add(DownloadItemInfoDao.class);
            daos.add(DownloadStatusRecordDao.class);
            daos.add(DownModelRecordDao.class);
            daos.add(DownStateInfoDao.class);
            daos.add(ErrorModelDao.class);
            daos.add(FollowRecordDao.class);
            daos.add(GameGiftRecordDao.class);
            daos.add(IntroGameInfoDao.class);
            daos.add(MixTocRecordDao.class);
            daos.add(PostAgreeRecordDao.class);
            daos.add(PostUsefulRecordDao.class);
            daos.add(ReadHistoryInfoDao.class);
            daos.add(RetweenRecordDao.class);
            daos.add(SourceRecordDao.class);
            daos.add(SourceWebReadRecordDao.class);
            daos.add(SplashRecordDao.class);
            daos.add(SyncAccountDao.class);
            daos.add(TocReadRecordDao.class);
            daos.add(TweetCacheDao.class);
            daos.add(XunFeiCurrentBeanDao.class);
        }
        // This is an exact match rather than a range, so a database at 89 migrates only the book
        // read-record table, and one at 90 or later matches neither branch.
        if (oldVersion == 89) {
            //修改数据库结构,仅需加上:
            daos.add(BookReadRecordDao.class);
        }

        // The set is empty when oldVersion is 90 or higher.
        return daos;
    }
}
