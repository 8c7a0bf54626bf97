/*
 * Owns the whole schema at version 90. The static createAllTables and dropAllTables run each
 * table's createTable or dropTable in one fixed order, and the constructor registers every DAO
 * class so the base class can build the per-table configuration map. newSession hands that map to
 * a new DaoSession, which clones what it needs, so each session gets its own DAOs over the same
 * database. The nested OpenHelper opens the database file and builds all tables when the file is
 * first created; it is abstract, so a subclass is needed to use it.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the schema : creates and drops all tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base class and to OpenHelper. The helper compares it with the version
     * stored in the database file, so raising it is what makes an existing file count as needing
     * an upgrade instead of a create.
     */
    public static final int SCHEMA_VERSION = 90;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, the first table that already exists raises an SQL error and the
        // remaining calls do not run; pass true to create only the missing tables.
        AccountInfoDao.createTable(db, ifNotExists);
        AudioHistoryRecordDao.createTable(db, ifNotExists);
        AudioReaderHistoryRecordDao.createTable(db, ifNotExists);
        AudioRecordDao.createTable(db, ifNotExists);
        BookCityInfoDao.createTable(db, ifNotExists);
        BookClickRecordDao.createTable(db, ifNotExists);
        BookDlRecordDao.createTable(db, ifNotExists);
        BookFileDao.createTable(db, ifNotExists);
        BookListRecordDao.createTable(db, ifNotExists);
        BookReadExposureRecordDao.createTable(db, ifNotExists);
        BookReadRecordDao.createTable(db, ifNotExists);
        BookRecordV3Dao.createTable(db, ifNotExists);
        BookSubRecordDao.createTable(db, ifNotExists);
        BookSyncRecordDao.createTable(db, ifNotExists);
        BookTopicEnterRecordDao.createTable(db, ifNotExists);
        BookUnSubRecordDao.createTable(db, ifNotExists);
        BookVisitRecordDao.createTable(db, ifNotExists);
        CloudReadRecordDao.createTable(db, ifNotExists);
        CoinReadChapterRecordDao.createTable(db, ifNotExists);
        DnsCacheRecordDao.createTable(db, ifNotExists);
        DownModelRecordDao.createTable(db, ifNotExists);
        DownStateInfoDao.createTable(db, ifNotExists);
        DownloadChapterInfoDao.createTable(db, ifNotExists);
        DownloadItemDao.createTable(db, ifNotExists);
        DownloadItemInfoDao.createTable(db, ifNotExists);
        DownloadStatusRecordDao.createTable(db, ifNotExists);
        ErrorModelDao.createTable(db, ifNotExists);
        FollowRecordDao.createTable(db, ifNotExists);
        GameGiftRecordDao.createTable(db, ifNotExists);
        IntroGameInfoDao.createTable(db, ifNotExists);
        MixTocRecordDao.createTable(db, ifNotExists);
        PostAgreeRecordDao.createTable(db, ifNotExists);
        PostUsefulRecordDao.createTable(db, ifNotExists);
        ReadHistoryInfoDao.createTable(db, ifNotExists);
        RetweenRecordDao.createTable(db, ifNotExists);
        SourceRecordDao.createTable(db, ifNotExists);
        SourceWebReadRecordDao.createTable(db, ifNotExists);
        SplashRecordDao.createTable(db, ifNotExists);
        SyncAccountDao.createTable(db, ifNotExists);
        TocReadRecordDao.createTable(db, ifNotExists);
        TweetCacheDao.createTable(db, ifNotExists);
        VoteRecordDao.createTable(db, ifNotExists);
        XunFeiCurrentBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true the drops also work on a file where only some tables were ever
        // created; with false, the first missing table stops the rest.
        AccountInfoDao.dropTable(db, ifExists);
        AudioHistoryRecordDao.dropTable(db, ifExists);
        AudioReaderHistoryRecordDao.dropTable(db, ifExists);
        AudioRecordDao.dropTable(db, ifExists);
        BookCityInfoDao.dropTable(db, ifExists);
        BookClickRecordDao.dropTable(db, ifExists);
        BookDlRecordDao.dropTable(db, ifExists);
        BookFileDao.dropTable(db, ifExists);
        BookListRecordDao.dropTable(db, ifExists);
        BookReadExposureRecordDao.dropTable(db, ifExists);
        BookReadRecordDao.dropTable(db, ifExists);
        BookRecordV3Dao.dropTable(db, ifExists);
        BookSubRecordDao.dropTable(db, ifExists);
        BookSyncRecordDao.dropTable(db, ifExists);
        BookTopicEnterRecordDao.dropTable(db, ifExists);
        BookUnSubRecordDao.dropTable(db, ifExists);
        BookVisitRecordDao.dropTable(db, ifExists);
        CloudReadRecordDao.dropTable(db, ifExists);
        CoinReadChapterRecordDao.dropTable(db, ifExists);
        DnsCacheRecordDao.dropTable(db, ifExists);
        DownModelRecordDao.dropTable(db, ifExists);
        DownStateInfoDao.dropTable(db, ifExists);
        DownloadChapterInfoDao.dropTable(db, ifExists);
        DownloadItemDao.dropTable(db, ifExists);
        DownloadItemInfoDao.dropTable(db, ifExists);
        DownloadStatusRecordDao.dropTable(db, ifExists);
        ErrorModelDao.dropTable(db, ifExists);
        FollowRecordDao.dropTable(db, ifExists);
        GameGiftRecordDao.dropTable(db, ifExists);
        IntroGameInfoDao.dropTable(db, ifExists);
        MixTocRecordDao.dropTable(db, ifExists);
        PostAgreeRecordDao.dropTable(db, ifExists);
        PostUsefulRecordDao.dropTable(db, ifExists);
        ReadHistoryInfoDao.dropTable(db, ifExists);
        RetweenRecordDao.dropTable(db, ifExists);
        SourceRecordDao.dropTable(db, ifExists);
        SourceWebReadRecordDao.dropTable(db, ifExists);
        SplashRecordDao.dropTable(db, ifExists);
        SyncAccountDao.dropTable(db, ifExists);
        TocReadRecordDao.dropTable(db, ifExists);
        TweetCacheDao.dropTable(db, ifExists);
        VoteRecordDao.dropTable(db, ifExists);
        XunFeiCurrentBeanDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO class that DaoSession looks up must be registered here, because the session calls
     * get on the resulting map and then clone. A class left out gives a null entry and a
     * NullPointerException when a session is made.
     */
    public DaoMaster(Database db) {
        // The base class keeps db and the version; the registrations below must follow, because
        // they fill the daoConfigMap that newSession passes on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountInfoDao.class);
        registerDaoClass(AudioHistoryRecordDao.class);
        registerDaoClass(AudioReaderHistoryRecordDao.class);
        registerDaoClass(AudioRecordDao.class);
        registerDaoClass(BookCityInfoDao.class);
        registerDaoClass(BookClickRecordDao.class);
        registerDaoClass(BookDlRecordDao.class);
        registerDaoClass(BookFileDao.class);
        registerDaoClass(BookListRecordDao.class);
        registerDaoClass(BookReadExposureRecordDao.class);
        registerDaoClass(BookReadRecordDao.class);
        registerDaoClass(BookRecordV3Dao.class);
        registerDaoClass(BookSubRecordDao.class);
        registerDaoClass(BookSyncRecordDao.class);
        registerDaoClass(BookTopicEnterRecordDao.class);
        registerDaoClass(BookUnSubRecordDao.class);
        registerDaoClass(BookVisitRecordDao.class);
        registerDaoClass(CloudReadRecordDao.class);
        registerDaoClass(CoinReadChapterRecordDao.class);
        registerDaoClass(DnsCacheRecordDao.class);
        registerDaoClass(DownModelRecordDao.class);
        registerDaoClass(DownStateInfoDao.class);
        registerDaoClass(DownloadChapterInfoDao.class);
        registerDaoClass(DownloadItemDao.class);
        registerDaoClass(DownloadItemInfoDao.class);
        registerDaoClass(DownloadStatusRecordDao.class);
        registerDaoClass(ErrorModelDao.class);
        registerDaoClass(FollowRecordDao.class);
        registerDaoClass(GameGiftRecordDao.class);
        registerDaoClass(IntroGameInfoDao.class);
        registerDaoClass(MixTocRecordDao.class);
        registerDaoClass(PostAgreeRecordDao.class);
        registerDaoClass(PostUsefulRecordDao.class);
        registerDaoClass(ReadHistoryInfoDao.class);
        registerDaoClass(RetweenRecordDao.class);
        registerDaoClass(SourceRecordDao.class);
        registerDaoClass(SourceWebReadRecordDao.class);
        registerDaoClass(SplashRecordDao.class);
        registerDaoClass(SyncAccountDao.class);
        registerDaoClass(TocReadRecordDao.class);
        registerDaoClass(TweetCacheDao.class);
        registerDaoClass(VoteRecordDao.class);
        registerDaoClass(XunFeiCurrentBeanDao.class);
    }

    /**
     * Uses the Session identity scope, in which the DAOs cache loaded entities by key for the life
     * of the session; each call makes a new session with its own caches.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick the scope, for example IdentityScopeType.None, so that every load
     * builds a fresh object and nothing is cached.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls createAllTables on first creation of the database file.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * name is the database file name the helper opens; the version is always SCHEMA_VERSION.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a new file, so no tables are expected to exist, and false
            // turns any leftover table into an error rather than silently keeping it.
            createAllTables(db, false);
        }
    }
}
