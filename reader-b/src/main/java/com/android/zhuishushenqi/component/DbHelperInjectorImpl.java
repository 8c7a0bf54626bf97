/*
 * Supplies database-record helpers with two shared dependencies, the database helper and the
 * preferences helper, both read from the AppComponent given to the Builder. Every inject method
 * fetches both from the AppComponent at call time and passes each to HelperInjector.inject on the
 * target, database helper first. Most targets need only that. BookReadRecordHelper also receives
 * six sub-helpers: each is obtained from its factory, prepared through a private injectBase
 * overload, and assigned by BookReadRecordHelper_MembersInjector. Instances come from builder(),
 * then appComponent(...), then build(), and build() refuses to run without an AppComponent.
 */
package com.android.zhuishushenqi.component;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.model.db.dbhelper.AccountInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookCityInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookClickRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.BookFileHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookListRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadExposureRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper_MembersInjector;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookTopicEnterRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookVisitRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.CoinReadChapterRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DnsCacheRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DownModelRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DownStateInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DownloadChapterInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DownloadItemHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DownloadItemInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DownloadStatusRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.ErrorModelHelper;
import com.android.zhuishushenqi.model.db.dbhelper.FollowRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.GameGiftRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.IntroGameInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.MixTocRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.MixTocRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.PostAgreeRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.PostUsefulRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.RetweenRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.SoundRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.SoundRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.SourceRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.SourceWebReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.SplashRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.SyncAccountHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.TweetCacheHelper;
import com.android.zhuishushenqi.model.db.dbhelper.VoteRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.XunFeiCurrentBeanHelper;

import dagger.internal.Preconditions;

/**
 * Caches no helpers: each inject call asks the AppComponent again, so a target gets whatever the
 * AppComponent returns at that moment.
 */
public final class DbHelperInjectorImpl implements DatabaseComponent {
    /**
     * The only source of both dependencies. It is set once from the Builder in the constructor and
     * never reassigned, though it is not declared final, and build() ensures it is non-null.
     */
    private AppComponent appComponent;

    /**
     * Package-visible entry used by Builder.build(). The byte argument carries no meaning and is
     * ignored; it only gives this overload a signature distinct from the private constructor.
     */
    DbHelperInjectorImpl(Builder builder, byte b) {
        this(builder);
    }

    /**
     * Copies the Builder's AppComponent reference at construction, so a later appComponent(...)
     * call on the same Builder does not change an instance already built.
     */
    private DbHelperInjectorImpl(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    /**
     * The six public overloads for the sub-helper types of BookReadRecordHelper delegate to
     * injectBase and discard its return value. Injecting one of these directly therefore takes the
     * same steps as injecting it as part of BookReadRecordHelper.
     */
    @Override
    public final void inject(TocReadRecordHelper tocReadRecordHelper) {
        injectBase(tocReadRecordHelper);
    }

    @Override
    public final void inject(MixTocRecordHelper mixTocRecordHelper) {
        injectBase(mixTocRecordHelper);
    }

    @Override
    public final void inject(BookDlRecordHelper bookDlRecordHelper) {
        injectBase(bookDlRecordHelper);
    }

    @Override
    public final void inject(BookRecordV3Helper bookRecordV3Helper) {
        injectBase(bookRecordV3Helper);
    }

    @Override
    public final void inject(SoundRecordHelper soundRecordHelper) {
        injectBase(soundRecordHelper);
    }

    @Override
    public final void inject(CloudReadRecordHelper cloudReadRecordHelper) {
        injectBase(cloudReadRecordHelper);
    }

    /**
     * Injects the database helper, then the preferences helper, and returns the same object. The
     * return lets a newly obtained instance be prepared and stored in one expression, as
     * inject(BookReadRecordHelper) does. Each call fetches both dependencies anew from the
     * AppComponent.
     */
    private TocReadRecordHelper injectBase(TocReadRecordHelper tocReadRecordHelper) {
        // checkNotNull throws a NullPointerException with this message if the AppComponent returns
        // null. The throw happens before HelperInjector.inject runs, so the target is untouched in
        // that case.
        HelperInjector.inject(tocReadRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        // If only this second lookup returns null, the target has already received the database
        // helper when the exception propagates, and it holds no preferences helper.
        HelperInjector.inject(tocReadRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
        return tocReadRecordHelper;
    }

    /**
     * Same two steps as the TocReadRecordHelper overload. The private overloads are picked by the
     * argument's static type, so each sub-helper type used by inject(BookReadRecordHelper) has its
     * own.
     */
    private MixTocRecordHelper injectBase(MixTocRecordHelper mixTocRecordHelper) {
        HelperInjector.inject(mixTocRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(mixTocRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
        return mixTocRecordHelper;
    }

    private BookDlRecordHelper injectBase(BookDlRecordHelper bookDlRecordHelper) {
        HelperInjector.inject(bookDlRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookDlRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
        return bookDlRecordHelper;
    }

    private BookRecordV3Helper injectBase(BookRecordV3Helper bookRecordV3Helper) {
        HelperInjector.inject(bookRecordV3Helper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookRecordV3Helper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
        return bookRecordV3Helper;
    }

    private SoundRecordHelper injectBase(SoundRecordHelper soundRecordHelper) {
        HelperInjector.inject(soundRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(soundRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
        return soundRecordHelper;
    }

    private CloudReadRecordHelper injectBase(CloudReadRecordHelper cloudReadRecordHelper) {
        HelperInjector.inject(cloudReadRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(cloudReadRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
        return cloudReadRecordHelper;
    }

    /**
     * Starting point for construction: returns an empty Builder whose AppComponent must be set
     * before build() is called.
     */
    public static Builder builder() {
        return new Builder((byte) 0);
    }

    /**
     * The remaining targets are injected inline rather than through an injectBase overload. They
     * make the same two calls in the same order and return nothing.
     */
    @Override
    public final void inject(BookSyncRecordHelper bookSyncRecordHelper) {
        HelperInjector.inject(bookSyncRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookSyncRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(XunFeiCurrentBeanHelper xunFeiCurrentBeanHelper) {
        HelperInjector.inject(xunFeiCurrentBeanHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(xunFeiCurrentBeanHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * A null from getDBHelper stops the method before the preferences helper is even requested,
     * because the two lookups run strictly one after the other.
     */
    @Override
    public final void inject(VoteRecordHelper voteRecordHelper) {
        HelperInjector.inject(voteRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(voteRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(TweetCacheHelper tweetCacheHelper) {
        HelperInjector.inject(tweetCacheHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(tweetCacheHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(SyncAccountHelper syncAccountHelper) {
        HelperInjector.inject(syncAccountHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(syncAccountHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(SplashRecordHelper splashRecordHelper) {
        HelperInjector.inject(splashRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(splashRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(SourceWebReadRecordHelper sourceWebReadRecordHelper) {
        HelperInjector.inject(sourceWebReadRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(sourceWebReadRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(RetweenRecordHelper retweenRecordHelper) {
        HelperInjector.inject(retweenRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(retweenRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The Preconditions message is the same fixed text for every lookup, so the stack trace, not
     * the message, shows which target and which dependency failed.
     */
    @Override
    public final void inject(ReadHistoryInfoHelper readHistoryInfoHelper) {
        HelperInjector.inject(readHistoryInfoHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(readHistoryInfoHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(PostUsefulRecordHelper postUsefulRecordHelper) {
        HelperInjector.inject(postUsefulRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(postUsefulRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(PostAgreeRecordHelper postAgreeRecordHelper) {
        HelperInjector.inject(postAgreeRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(postAgreeRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(IntroGameInfoHelper introGameInfoHelper) {
        HelperInjector.inject(introGameInfoHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(introGameInfoHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(GameGiftRecordHelper gameGiftRecordHelper) {
        HelperInjector.inject(gameGiftRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(gameGiftRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(FollowRecordHelper followRecordHelper) {
        HelperInjector.inject(followRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(followRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each inline method calls getDBHelper and getPreferencesHelper exactly once per invocation,
     * so injecting N such helpers costs N lookups of each.
     */
    @Override
    public final void inject(AccountInfoHelper accountInfoHelper) {
        HelperInjector.inject(accountInfoHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(accountInfoHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(BookCityInfoHelper bookCityInfoHelper) {
        HelperInjector.inject(bookCityInfoHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookCityInfoHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(BookClickRecordHelper bookClickRecordHelper) {
        HelperInjector.inject(bookClickRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookClickRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(BookFileHelper bookFileHelper) {
        HelperInjector.inject(bookFileHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookFileHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(BookListRecordHelper bookListRecordHelper) {
        HelperInjector.inject(bookListRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookListRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(BookReadExposureRecordHelper bookReadExposureRecordHelper) {
        HelperInjector.inject(bookReadExposureRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookReadExposureRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(BookTopicEnterRecordHelper bookTopicEnterRecordHelper) {
        HelperInjector.inject(bookTopicEnterRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookTopicEnterRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(BookVisitRecordHelper bookVisitRecordHelper) {
        HelperInjector.inject(bookVisitRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookVisitRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(DnsCacheRecordHelper dnsCacheRecordHelper) {
        HelperInjector.inject(dnsCacheRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(dnsCacheRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The download-related helpers from here on are wired from the same two AppComponent methods
     * as every other target; this class gives them no separate source.
     */
    @Override
    public final void inject(DownloadChapterInfoHelper downloadChapterInfoHelper) {
        HelperInjector.inject(downloadChapterInfoHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(downloadChapterInfoHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(DownloadItemHelper downloadItemHelper) {
        HelperInjector.inject(downloadItemHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(downloadItemHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(DownloadItemInfoHelper downloadItemInfoHelper) {
        HelperInjector.inject(downloadItemInfoHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(downloadItemInfoHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(DownloadStatusRecordHelper downloadStatusRecordHelper) {
        HelperInjector.inject(downloadStatusRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(downloadStatusRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(DownModelRecordHelper downModelRecordHelper) {
        HelperInjector.inject(downModelRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(downModelRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(DownStateInfoHelper downStateInfoHelper) {
        HelperInjector.inject(downStateInfoHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(downStateInfoHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(BookSubRecordHelper bookSubRecordHelper) {
        HelperInjector.inject(bookSubRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookSubRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(SourceRecordHelper sourceRecordHelper) {
        HelperInjector.inject(sourceRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(sourceRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * A target injected twice receives both dependencies twice, once per call. Nothing here
     * records which objects have already been injected.
     */
    @Override
    public final void inject(ErrorModelHelper errorModelHelper) {
        HelperInjector.inject(errorModelHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(errorModelHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(CoinReadChapterRecordHelper coinReadChapterRecordHelper) {
        HelperInjector.inject(coinReadChapterRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(coinReadChapterRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The only target with nested dependencies. It first gets its own two, then six sub-helpers
     * that are created and prepared here rather than passed in by the caller.
     */
    @Override
    public final void inject(BookReadRecordHelper bookReadRecordHelper) {
        // Its own dependencies are injected before any sub-helper is requested, so a null from the
        // AppComponent here fails before any factory is called.
        HelperInjector.inject(bookReadRecordHelper, Preconditions.checkNotNull(this.appComponent.getDBHelper(), "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookReadRecordHelper, Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
        // Each of these six lines asks a factory for a sub-helper, injects it through injectBase
        // and stores it in a field of the record helper. Together with its own two lookups, one
        // call makes seven requests to getDBHelper and seven to getPreferencesHelper.
        BookReadRecordHelper_MembersInjector.injectMTocReadRecordHelper(bookReadRecordHelper, injectBase(TocReadRecordHelper_Factory.newTocReadRecordHelper()));
        BookReadRecordHelper_MembersInjector.injectMMixTocRecordHelper(bookReadRecordHelper, injectBase(MixTocRecordHelper_Factory.newMixTocRecordHelper()));
        BookReadRecordHelper_MembersInjector.injectMBookRecordV3Helper(bookReadRecordHelper, injectBase(BookRecordV3Helper_Factory.newBookRecordV3Helper()));
        // The order is table of contents, mixed table of contents, V3 record, sound, download,
        // then cloud read. A failure partway keeps the fields already assigned, and later fields
        // keep whatever they held before.
        BookReadRecordHelper_MembersInjector.injectMSoundRecordHelper(bookReadRecordHelper, injectBase(SoundRecordHelper_Factory.newSoundRecordHelper()));
        BookReadRecordHelper_MembersInjector.injectMBookDlRecordHelper(bookReadRecordHelper, injectBase(BookDlRecordHelper_Factory.newBookDlRecordHelper()));
        // Each call to inject(BookReadRecordHelper) asks the factories again, so sub-helpers are
        // not shared between separate injections through this method.
        BookReadRecordHelper_MembersInjector.injectMCloudReadRecordHelper(bookReadRecordHelper, injectBase(CloudReadRecordHelper_Factory.newCloudReadRecordHelper()));
    }

    /**
     * Collects the one required dependency before an instance can exist. build() may be called
     * more than once; each call yields a new instance holding the same AppComponent reference.
     */
    public static final class Builder {
        private AppComponent appComponent;

        /**
         * Package-visible counterpart of the private no-argument constructor, reached from
         * builder(); the byte value is ignored.
         */
        Builder(byte b) {
            this();
        }

        private Builder() {}

        /**
         * Validates first, then constructs, so a DatabaseComponent from this Builder always has an
         * AppComponent.
         */
        public final DatabaseComponent build() {
            // Null here can only mean appComponent(...) was never called, since that setter
            // rejects null itself. The message names the missing type by its canonical class name.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Passes (byte) 0 only to select the package-visible constructor.
            return new DbHelperInjectorImpl(this, (byte) 0);
        }

        /**
         * Returns this Builder so the call can be chained into build(). Calling it again replaces
         * the earlier value.
         */
        public final Builder appComponent(AppComponent appComponent) {
            // checkNotNull throws a NullPointerException at once for a null argument, so that
            // failure surfaces here rather than later in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
