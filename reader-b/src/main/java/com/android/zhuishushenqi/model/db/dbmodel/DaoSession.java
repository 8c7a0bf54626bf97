/*
 * Gives one session its own DAO for each of the 43 tables, all working on the database passed in.
 * For each table, the constructor takes that table's configuration from the master's map, clones
 * it, sets up an identity scope of the requested type on the clone, builds the DAO on it and
 * registers the DAO under its entity class with the base session. Because each session works on
 * clones, its entity caches are its own and the master's map stays unchanged for later sessions.
 * clear drops every cache at once, and the getters hand out the DAOs built in the constructor.
 */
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

    /**
     * One cloned configuration per table, kept as a field so that clear can reach each table's
     * identity scope; the DAO of the same table holds the same object.
     */
    private final DaoConfig accountInfoDaoConfig;
    private final DaoConfig audioHistoryRecordDaoConfig;
    private final DaoConfig audioReaderHistoryRecordDaoConfig;
    private final DaoConfig audioRecordDaoConfig;
    private final DaoConfig bookCityInfoDaoConfig;
    private final DaoConfig bookClickRecordDaoConfig;
    private final DaoConfig bookDlRecordDaoConfig;
    private final DaoConfig bookFileDaoConfig;
    private final DaoConfig bookListRecordDaoConfig;
    private final DaoConfig bookReadExposureRecordDaoConfig;
    private final DaoConfig bookReadRecordDaoConfig;
    private final DaoConfig bookRecordV3DaoConfig;
    private final DaoConfig bookSubRecordDaoConfig;
    private final DaoConfig bookSyncRecordDaoConfig;
    private final DaoConfig bookTopicEnterRecordDaoConfig;
    private final DaoConfig bookUnSubRecordDaoConfig;
    private final DaoConfig bookVisitRecordDaoConfig;
    private final DaoConfig cloudReadRecordDaoConfig;
    private final DaoConfig coinReadChapterRecordDaoConfig;
    private final DaoConfig dnsCacheRecordDaoConfig;
    private final DaoConfig downModelRecordDaoConfig;
    private final DaoConfig downStateInfoDaoConfig;
    private final DaoConfig downloadChapterInfoDaoConfig;
    private final DaoConfig downloadItemDaoConfig;
    private final DaoConfig downloadItemInfoDaoConfig;
    private final DaoConfig downloadStatusRecordDaoConfig;
    private final DaoConfig errorModelDaoConfig;
    private final DaoConfig followRecordDaoConfig;
    private final DaoConfig gameGiftRecordDaoConfig;
    private final DaoConfig introGameInfoDaoConfig;
    private final DaoConfig mixTocRecordDaoConfig;
    private final DaoConfig postAgreeRecordDaoConfig;
    private final DaoConfig postUsefulRecordDaoConfig;
    private final DaoConfig readHistoryInfoDaoConfig;
    private final DaoConfig retweenRecordDaoConfig;
    private final DaoConfig sourceRecordDaoConfig;
    private final DaoConfig sourceWebReadRecordDaoConfig;
    private final DaoConfig splashRecordDaoConfig;
    private final DaoConfig syncAccountDaoConfig;
    private final DaoConfig tocReadRecordDaoConfig;
    private final DaoConfig tweetCacheDaoConfig;
    private final DaoConfig voteRecordDaoConfig;
    private final DaoConfig xunFeiCurrentBeanDaoConfig;

    /**
     * Built once in the constructor and final, so every getter call returns the same DAO for the
     * life of this session.
     */
    private final AccountInfoDao accountInfoDao;
    private final AudioHistoryRecordDao audioHistoryRecordDao;
    private final AudioReaderHistoryRecordDao audioReaderHistoryRecordDao;
    private final AudioRecordDao audioRecordDao;
    private final BookCityInfoDao bookCityInfoDao;
    private final BookClickRecordDao bookClickRecordDao;
    private final BookDlRecordDao bookDlRecordDao;
    private final BookFileDao bookFileDao;
    private final BookListRecordDao bookListRecordDao;
    private final BookReadExposureRecordDao bookReadExposureRecordDao;
    private final BookReadRecordDao bookReadRecordDao;
    private final BookRecordV3Dao bookRecordV3Dao;
    private final BookSubRecordDao bookSubRecordDao;
    private final BookSyncRecordDao bookSyncRecordDao;
    private final BookTopicEnterRecordDao bookTopicEnterRecordDao;
    private final BookUnSubRecordDao bookUnSubRecordDao;
    private final BookVisitRecordDao bookVisitRecordDao;
    private final CloudReadRecordDao cloudReadRecordDao;
    private final CoinReadChapterRecordDao coinReadChapterRecordDao;
    private final DnsCacheRecordDao dnsCacheRecordDao;
    private final DownModelRecordDao downModelRecordDao;
    private final DownStateInfoDao downStateInfoDao;
    private final DownloadChapterInfoDao downloadChapterInfoDao;
    private final DownloadItemDao downloadItemDao;
    private final DownloadItemInfoDao downloadItemInfoDao;
    private final DownloadStatusRecordDao downloadStatusRecordDao;
    private final ErrorModelDao errorModelDao;
    private final FollowRecordDao followRecordDao;
    private final GameGiftRecordDao gameGiftRecordDao;
    private final IntroGameInfoDao introGameInfoDao;
    private final MixTocRecordDao mixTocRecordDao;
    private final PostAgreeRecordDao postAgreeRecordDao;
    private final PostUsefulRecordDao postUsefulRecordDao;
    private final ReadHistoryInfoDao readHistoryInfoDao;
    private final RetweenRecordDao retweenRecordDao;
    private final SourceRecordDao sourceRecordDao;
    private final SourceWebReadRecordDao sourceWebReadRecordDao;
    private final SplashRecordDao splashRecordDao;
    private final SyncAccountDao syncAccountDao;
    private final TocReadRecordDao tocReadRecordDao;
    private final TweetCacheDao tweetCacheDao;
    private final VoteRecordDao voteRecordDao;
    private final XunFeiCurrentBeanDao xunFeiCurrentBeanDao;

    /**
     * daoConfigMap must hold an entry for each of the 43 DAO classes used below, as DaoMaster's
     * constructor provides. A missing entry makes get return null and clone throw a
     * NullPointerException, and then no session is returned.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db, the same database the master's configurations were built on
        // when newSession calls this constructor.
        super(db);

        // clone gives this session a private copy, so setting up the identity scope on the next
        // line does not change the master's configuration that other sessions clone later.
        accountInfoDaoConfig = daoConfigMap.get(AccountInfoDao.class).clone();
        // With IdentityScopeType.Session, loading the same row twice in this session returns one
        // object, so changing a field through one reference shows through the other before
        // anything is saved. With None, every load builds a new object.
        accountInfoDaoConfig.initIdentityScope(type);
        // The scope is set on the configuration before the DAO is built, because the DAO takes its
        // identity scope from the configuration it is given.
        accountInfoDao = new AccountInfoDao(accountInfoDaoConfig, this);
        // Keying the DAO by entity class lets the base session's generic calls, such as insert
        // with an entity, find the right DAO from the entity's own class.
        registerDao(AccountInfo.class, accountInfoDao);
        // The same four steps repeat for every table. Each block reads only its own map entry, so
        // the blocks do not depend on one another, but within a block the order clone, scope,
        // build, register must stay.
        audioHistoryRecordDaoConfig = daoConfigMap.get(AudioHistoryRecordDao.class).clone();
        audioHistoryRecordDaoConfig.initIdentityScope(type);
        audioHistoryRecordDao = new AudioHistoryRecordDao(audioHistoryRecordDaoConfig, this);
        registerDao(AudioHistoryRecord.class, audioHistoryRecordDao);
        audioReaderHistoryRecordDaoConfig = daoConfigMap.get(AudioReaderHistoryRecordDao.class).clone();
        audioReaderHistoryRecordDaoConfig.initIdentityScope(type);
        audioReaderHistoryRecordDao = new AudioReaderHistoryRecordDao(audioReaderHistoryRecordDaoConfig, this);
        registerDao(AudioReaderHistoryRecord.class, audioReaderHistoryRecordDao);
        audioRecordDaoConfig = daoConfigMap.get(AudioRecordDao.class).clone();
        audioRecordDaoConfig.initIdentityScope(type);
        audioRecordDao = new AudioRecordDao(audioRecordDaoConfig, this);
        registerDao(AudioRecord.class, audioRecordDao);
        // daoConfigMap.get is keyed by DAO class while registerDao is keyed by entity class, so in
        // each block the two keys must name the same table.
        bookCityInfoDaoConfig = daoConfigMap.get(BookCityInfoDao.class).clone();
        bookCityInfoDaoConfig.initIdentityScope(type);
        bookCityInfoDao = new BookCityInfoDao(bookCityInfoDaoConfig, this);
        registerDao(BookCityInfo.class, bookCityInfoDao);
        bookClickRecordDaoConfig = daoConfigMap.get(BookClickRecordDao.class).clone();
        bookClickRecordDaoConfig.initIdentityScope(type);
        bookClickRecordDao = new BookClickRecordDao(bookClickRecordDaoConfig, this);
        registerDao(BookClickRecord.class, bookClickRecordDao);
        bookDlRecordDaoConfig = daoConfigMap.get(BookDlRecordDao.class).clone();
        bookDlRecordDaoConfig.initIdentityScope(type);
        bookDlRecordDao = new BookDlRecordDao(bookDlRecordDaoConfig, this);
        registerDao(BookDlRecord.class, bookDlRecordDao);
        bookFileDaoConfig = daoConfigMap.get(BookFileDao.class).clone();
        bookFileDaoConfig.initIdentityScope(type);
        bookFileDao = new BookFileDao(bookFileDaoConfig, this);
        registerDao(BookFile.class, bookFileDao);
        bookListRecordDaoConfig = daoConfigMap.get(BookListRecordDao.class).clone();
        bookListRecordDaoConfig.initIdentityScope(type);
        bookListRecordDao = new BookListRecordDao(bookListRecordDaoConfig, this);
        registerDao(BookListRecord.class, bookListRecordDao);
        // Each entity class is registered only once here, so a lookup by class in the base session
        // lands on a single DAO.
        bookReadExposureRecordDaoConfig = daoConfigMap.get(BookReadExposureRecordDao.class).clone();
        bookReadExposureRecordDaoConfig.initIdentityScope(type);
        bookReadExposureRecordDao = new BookReadExposureRecordDao(bookReadExposureRecordDaoConfig, this);
        registerDao(BookReadExposureRecord.class, bookReadExposureRecordDao);
        bookReadRecordDaoConfig = daoConfigMap.get(BookReadRecordDao.class).clone();
        bookReadRecordDaoConfig.initIdentityScope(type);
        bookReadRecordDao = new BookReadRecordDao(bookReadRecordDaoConfig, this);
        registerDao(BookReadRecord.class, bookReadRecordDao);
        bookRecordV3DaoConfig = daoConfigMap.get(BookRecordV3Dao.class).clone();
        bookRecordV3DaoConfig.initIdentityScope(type);
        bookRecordV3Dao = new BookRecordV3Dao(bookRecordV3DaoConfig, this);
        registerDao(BookRecordV3.class, bookRecordV3Dao);
        bookSubRecordDaoConfig = daoConfigMap.get(BookSubRecordDao.class).clone();
        bookSubRecordDaoConfig.initIdentityScope(type);
        bookSubRecordDao = new BookSubRecordDao(bookSubRecordDaoConfig, this);
        registerDao(BookSubRecord.class, bookSubRecordDao);
        bookSyncRecordDaoConfig = daoConfigMap.get(BookSyncRecordDao.class).clone();
        bookSyncRecordDaoConfig.initIdentityScope(type);
        bookSyncRecordDao = new BookSyncRecordDao(bookSyncRecordDaoConfig, this);
        registerDao(BookSyncRecord.class, bookSyncRecordDao);
        bookTopicEnterRecordDaoConfig = daoConfigMap.get(BookTopicEnterRecordDao.class).clone();
        bookTopicEnterRecordDaoConfig.initIdentityScope(type);
        bookTopicEnterRecordDao = new BookTopicEnterRecordDao(bookTopicEnterRecordDaoConfig, this);
        registerDao(BookTopicEnterRecord.class, bookTopicEnterRecordDao);
        bookUnSubRecordDaoConfig = daoConfigMap.get(BookUnSubRecordDao.class).clone();
        bookUnSubRecordDaoConfig.initIdentityScope(type);
        bookUnSubRecordDao = new BookUnSubRecordDao(bookUnSubRecordDaoConfig, this);
        registerDao(BookUnSubRecord.class, bookUnSubRecordDao);
        bookVisitRecordDaoConfig = daoConfigMap.get(BookVisitRecordDao.class).clone();
        bookVisitRecordDaoConfig.initIdentityScope(type);
        bookVisitRecordDao = new BookVisitRecordDao(bookVisitRecordDaoConfig, this);
        registerDao(BookVisitRecord.class, bookVisitRecordDao);
        cloudReadRecordDaoConfig = daoConfigMap.get(CloudReadRecordDao.class).clone();
        cloudReadRecordDaoConfig.initIdentityScope(type);
        cloudReadRecordDao = new CloudReadRecordDao(cloudReadRecordDaoConfig, this);
        registerDao(CloudReadRecord.class, cloudReadRecordDao);
        // The DAO built here is the CoinReadChapterRecordDao whose constructor passes this
        // configuration and session straight to its base class; its cache holds
        // CoinReadChapterRecord objects keyed by their Long _id.
        coinReadChapterRecordDaoConfig = daoConfigMap.get(CoinReadChapterRecordDao.class).clone();
        coinReadChapterRecordDaoConfig.initIdentityScope(type);
        coinReadChapterRecordDao = new CoinReadChapterRecordDao(coinReadChapterRecordDaoConfig, this);
        registerDao(CoinReadChapterRecord.class, coinReadChapterRecordDao);
        dnsCacheRecordDaoConfig = daoConfigMap.get(DnsCacheRecordDao.class).clone();
        dnsCacheRecordDaoConfig.initIdentityScope(type);
        dnsCacheRecordDao = new DnsCacheRecordDao(dnsCacheRecordDaoConfig, this);
        registerDao(DnsCacheRecord.class, dnsCacheRecordDao);
        downModelRecordDaoConfig = daoConfigMap.get(DownModelRecordDao.class).clone();
        downModelRecordDaoConfig.initIdentityScope(type);
        downModelRecordDao = new DownModelRecordDao(downModelRecordDaoConfig, this);
        registerDao(DownModelRecord.class, downModelRecordDao);
        downStateInfoDaoConfig = daoConfigMap.get(DownStateInfoDao.class).clone();
        downStateInfoDaoConfig.initIdentityScope(type);
        downStateInfoDao = new DownStateInfoDao(downStateInfoDaoConfig, this);
        registerDao(DownStateInfo.class, downStateInfoDao);
        downloadChapterInfoDaoConfig = daoConfigMap.get(DownloadChapterInfoDao.class).clone();
        downloadChapterInfoDaoConfig.initIdentityScope(type);
        downloadChapterInfoDao = new DownloadChapterInfoDao(downloadChapterInfoDaoConfig, this);
        registerDao(DownloadChapterInfo.class, downloadChapterInfoDao);
        downloadItemDaoConfig = daoConfigMap.get(DownloadItemDao.class).clone();
        downloadItemDaoConfig.initIdentityScope(type);
        downloadItemDao = new DownloadItemDao(downloadItemDaoConfig, this);
        registerDao(DownloadItem.class, downloadItemDao);
        downloadItemInfoDaoConfig = daoConfigMap.get(DownloadItemInfoDao.class).clone();
        downloadItemInfoDaoConfig.initIdentityScope(type);
        downloadItemInfoDao = new DownloadItemInfoDao(downloadItemInfoDaoConfig, this);
        registerDao(DownloadItemInfo.class, downloadItemInfoDao);
        downloadStatusRecordDaoConfig = daoConfigMap.get(DownloadStatusRecordDao.class).clone();
        downloadStatusRecordDaoConfig.initIdentityScope(type);
        downloadStatusRecordDao = new DownloadStatusRecordDao(downloadStatusRecordDaoConfig, this);
        registerDao(DownloadStatusRecord.class, downloadStatusRecordDao);
        // Two sessions built from one master end up with separate configurations, 43 each, so an
        // entity cached in one is not seen by the other. Reading the same row in each session
        // gives two objects.
        errorModelDaoConfig = daoConfigMap.get(ErrorModelDao.class).clone();
        errorModelDaoConfig.initIdentityScope(type);
        errorModelDao = new ErrorModelDao(errorModelDaoConfig, this);
        registerDao(ErrorModel.class, errorModelDao);
        followRecordDaoConfig = daoConfigMap.get(FollowRecordDao.class).clone();
        followRecordDaoConfig.initIdentityScope(type);
        followRecordDao = new FollowRecordDao(followRecordDaoConfig, this);
        registerDao(FollowRecord.class, followRecordDao);
        gameGiftRecordDaoConfig = daoConfigMap.get(GameGiftRecordDao.class).clone();
        gameGiftRecordDaoConfig.initIdentityScope(type);
        gameGiftRecordDao = new GameGiftRecordDao(gameGiftRecordDaoConfig, this);
        registerDao(GameGiftRecord.class, gameGiftRecordDao);
        introGameInfoDaoConfig = daoConfigMap.get(IntroGameInfoDao.class).clone();
        introGameInfoDaoConfig.initIdentityScope(type);
        introGameInfoDao = new IntroGameInfoDao(introGameInfoDaoConfig, this);
        registerDao(IntroGameInfo.class, introGameInfoDao);
        mixTocRecordDaoConfig = daoConfigMap.get(MixTocRecordDao.class).clone();
        mixTocRecordDaoConfig.initIdentityScope(type);
        mixTocRecordDao = new MixTocRecordDao(mixTocRecordDaoConfig, this);
        registerDao(MixTocRecord.class, mixTocRecordDao);
        postAgreeRecordDaoConfig = daoConfigMap.get(PostAgreeRecordDao.class).clone();
        postAgreeRecordDaoConfig.initIdentityScope(type);
        postAgreeRecordDao = new PostAgreeRecordDao(postAgreeRecordDaoConfig, this);
        registerDao(PostAgreeRecord.class, postAgreeRecordDao);
        postUsefulRecordDaoConfig = daoConfigMap.get(PostUsefulRecordDao.class).clone();
        postUsefulRecordDaoConfig.initIdentityScope(type);
        postUsefulRecordDao = new PostUsefulRecordDao(postUsefulRecordDaoConfig, this);
        registerDao(PostUsefulRecord.class, postUsefulRecordDao);
        readHistoryInfoDaoConfig = daoConfigMap.get(ReadHistoryInfoDao.class).clone();
        readHistoryInfoDaoConfig.initIdentityScope(type);
        readHistoryInfoDao = new ReadHistoryInfoDao(readHistoryInfoDaoConfig, this);
        registerDao(ReadHistoryInfo.class, readHistoryInfoDao);
        retweenRecordDaoConfig = daoConfigMap.get(RetweenRecordDao.class).clone();
        retweenRecordDaoConfig.initIdentityScope(type);
        retweenRecordDao = new RetweenRecordDao(retweenRecordDaoConfig, this);
        registerDao(RetweenRecord.class, retweenRecordDao);
        sourceRecordDaoConfig = daoConfigMap.get(SourceRecordDao.class).clone();
        sourceRecordDaoConfig.initIdentityScope(type);
        sourceRecordDao = new SourceRecordDao(sourceRecordDaoConfig, this);
        registerDao(SourceRecord.class, sourceRecordDao);
        sourceWebReadRecordDaoConfig = daoConfigMap.get(SourceWebReadRecordDao.class).clone();
        sourceWebReadRecordDaoConfig.initIdentityScope(type);
        sourceWebReadRecordDao = new SourceWebReadRecordDao(sourceWebReadRecordDaoConfig, this);
        registerDao(SourceWebReadRecord.class, sourceWebReadRecordDao);
        splashRecordDaoConfig = daoConfigMap.get(SplashRecordDao.class).clone();
        splashRecordDaoConfig.initIdentityScope(type);
        splashRecordDao = new SplashRecordDao(splashRecordDaoConfig, this);
        registerDao(SplashRecord.class, splashRecordDao);
        // Tables are handled in the same order as DaoMaster's registerDaoClass calls, so a missing
        // or extra block can be spotted by comparing the two lists.
        syncAccountDaoConfig = daoConfigMap.get(SyncAccountDao.class).clone();
        syncAccountDaoConfig.initIdentityScope(type);
        syncAccountDao = new SyncAccountDao(syncAccountDaoConfig, this);
        registerDao(SyncAccount.class, syncAccountDao);
        tocReadRecordDaoConfig = daoConfigMap.get(TocReadRecordDao.class).clone();
        tocReadRecordDaoConfig.initIdentityScope(type);
        tocReadRecordDao = new TocReadRecordDao(tocReadRecordDaoConfig, this);
        registerDao(TocReadRecord.class, tocReadRecordDao);
        tweetCacheDaoConfig = daoConfigMap.get(TweetCacheDao.class).clone();
        tweetCacheDaoConfig.initIdentityScope(type);
        tweetCacheDao = new TweetCacheDao(tweetCacheDaoConfig, this);
        registerDao(TweetCache.class, tweetCacheDao);
        voteRecordDaoConfig = daoConfigMap.get(VoteRecordDao.class).clone();
        voteRecordDaoConfig.initIdentityScope(type);
        voteRecordDao = new VoteRecordDao(voteRecordDaoConfig, this);
        registerDao(VoteRecord.class, voteRecordDao);
        // After this last block every final field has been assigned, as Java requires before the
        // constructor ends. Adding a table means adding a config field, a DAO field, a block here,
        // a line in clear, and a registerDaoClass call and createAllTables and dropAllTables lines
        // in DaoMaster.
        xunFeiCurrentBeanDaoConfig = daoConfigMap.get(XunFeiCurrentBeanDao.class).clone();
        xunFeiCurrentBeanDaoConfig.initIdentityScope(type);
        xunFeiCurrentBeanDao = new XunFeiCurrentBeanDao(xunFeiCurrentBeanDaoConfig, this);
        registerDao(XunFeiCurrentBean.class, xunFeiCurrentBeanDao);
    }

    /**
     * Empties the identity scope of every table, so the next load of any row builds a new object
     * instead of returning a cached one. Objects already handed out keep their values, and the
     * database rows are not touched.
     */
    public void clear() {
        // Each call acts on the cloned configuration held by this session, so other sessions'
        // caches are not emptied.
        accountInfoDaoConfig.clearIdentityScope();
        audioHistoryRecordDaoConfig.clearIdentityScope();
        audioReaderHistoryRecordDaoConfig.clearIdentityScope();
        audioRecordDaoConfig.clearIdentityScope();
        bookCityInfoDaoConfig.clearIdentityScope();
        bookClickRecordDaoConfig.clearIdentityScope();
        bookDlRecordDaoConfig.clearIdentityScope();
        bookFileDaoConfig.clearIdentityScope();
        bookListRecordDaoConfig.clearIdentityScope();
        bookReadExposureRecordDaoConfig.clearIdentityScope();
        bookReadRecordDaoConfig.clearIdentityScope();
        bookRecordV3DaoConfig.clearIdentityScope();
        bookSubRecordDaoConfig.clearIdentityScope();
        bookSyncRecordDaoConfig.clearIdentityScope();
        bookTopicEnterRecordDaoConfig.clearIdentityScope();
        bookUnSubRecordDaoConfig.clearIdentityScope();
        bookVisitRecordDaoConfig.clearIdentityScope();
        cloudReadRecordDaoConfig.clearIdentityScope();
        coinReadChapterRecordDaoConfig.clearIdentityScope();
        dnsCacheRecordDaoConfig.clearIdentityScope();
        downModelRecordDaoConfig.clearIdentityScope();
        downStateInfoDaoConfig.clearIdentityScope();
        downloadChapterInfoDaoConfig.clearIdentityScope();
        downloadItemDaoConfig.clearIdentityScope();
        downloadItemInfoDaoConfig.clearIdentityScope();
        downloadStatusRecordDaoConfig.clearIdentityScope();
        errorModelDaoConfig.clearIdentityScope();
        followRecordDaoConfig.clearIdentityScope();
        gameGiftRecordDaoConfig.clearIdentityScope();
        introGameInfoDaoConfig.clearIdentityScope();
        mixTocRecordDaoConfig.clearIdentityScope();
        postAgreeRecordDaoConfig.clearIdentityScope();
        postUsefulRecordDaoConfig.clearIdentityScope();
        readHistoryInfoDaoConfig.clearIdentityScope();
        retweenRecordDaoConfig.clearIdentityScope();
        sourceRecordDaoConfig.clearIdentityScope();
        sourceWebReadRecordDaoConfig.clearIdentityScope();
        splashRecordDaoConfig.clearIdentityScope();
        syncAccountDaoConfig.clearIdentityScope();
        tocReadRecordDaoConfig.clearIdentityScope();
        tweetCacheDaoConfig.clearIdentityScope();
        voteRecordDaoConfig.clearIdentityScope();
        // Every config field has a line here, so no table's cache survives a clear.
        xunFeiCurrentBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO made in the constructor; the cache it uses is the one that clear empties.
     */
    public AccountInfoDao getAccountInfoDao() {
        return accountInfoDao;
    }

    public BookCityInfoDao getBookCityInfoDao() {
        return bookCityInfoDao;
    }

    public BookClickRecordDao getBookClickRecordDao() {
        return bookClickRecordDao;
    }

    public BookFileDao getBookFileDao() {
        return bookFileDao;
    }

    public BookListRecordDao getBookListRecordDao() {
        return bookListRecordDao;
    }

    public BookReadExposureRecordDao getBookReadExposureRecordDao() {
        return bookReadExposureRecordDao;
    }

    public BookRecordV3Dao getBookRecordV3Dao() {
        return bookRecordV3Dao;
    }

    public BookSubRecordDao getBookSubRecordDao() {
        return bookSubRecordDao;
    }

    public BookSyncRecordDao getBookSyncRecordDao() {
        return bookSyncRecordDao;
    }

    public BookTopicEnterRecordDao getBookTopicEnterRecordDao() {
        return bookTopicEnterRecordDao;
    }

    public BookVisitRecordDao getBookVisitRecordDao() {
        return bookVisitRecordDao;
    }

    public CloudReadRecordDao getCloudReadRecordDao() {
        return cloudReadRecordDao;
    }

    /**
     * The returned DAO keeps working after clear, only with an emptied cache.
     */
    public DnsCacheRecordDao getDnsCacheRecordDao() {
        return dnsCacheRecordDao;
    }

    public DownModelRecordDao getDownModelRecordDao() {
        return downModelRecordDao;
    }

    public DownStateInfoDao getDownStateInfoDao() {
        return downStateInfoDao;
    }

    public DownloadChapterInfoDao getDownloadChapterInfoDao() {
        return downloadChapterInfoDao;
    }

    public DownloadItemDao getDownloadItemDao() {
        return downloadItemDao;
    }

    public DownloadItemInfoDao getDownloadItemInfoDao() {
        return downloadItemInfoDao;
    }

    public DownloadStatusRecordDao getDownloadStatusRecordDao() {
        return downloadStatusRecordDao;
    }

    /**
     * Each getter is a plain field read, so repeated calls are cheap and return the same object.
     */
    public ErrorModelDao getErrorModelDao() {
        return errorModelDao;
    }

    public FollowRecordDao getFollowRecordDao() {
        return followRecordDao;
    }

    public GameGiftRecordDao getGameGiftRecordDao() {
        return gameGiftRecordDao;
    }

    public IntroGameInfoDao getIntroGameInfoDao() {
        return introGameInfoDao;
    }

    public MixTocRecordDao getMixTocRecordDao() {
        return mixTocRecordDao;
    }

    public PostAgreeRecordDao getPostAgreeRecordDao() {
        return postAgreeRecordDao;
    }

    public PostUsefulRecordDao getPostUsefulRecordDao() {
        return postUsefulRecordDao;
    }

    public ReadHistoryInfoDao getReadHistoryInfoDao() {
        return readHistoryInfoDao;
    }

    /**
     * Tables that have no getter in this class, such as the one for CoinReadChapterRecord, are
     * still registered by entity class, so the base session's generic calls and its lookup by
     * class reach them.
     */
    public TocReadRecordDao getTocReadRecordDao() {
        return tocReadRecordDao;
    }
}
