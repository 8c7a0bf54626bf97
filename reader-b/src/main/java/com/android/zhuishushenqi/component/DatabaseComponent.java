/*
 * Declares a Dagger component whose only job is member injection into the database helper classes.
 * Each helper passes itself to the matching inject overload. The generated implementation then
 * fills that helper's @Inject members from BaseModule and from the bindings of the AppComponent it
 * depends on. Every method returns void, so nothing is provided back, and a helper's injected
 * members stay unset until the call is made. A helper type with no overload here, and not a
 * subtype of a listed helper, cannot be passed to this component at all.
 */
package com.android.zhuishushenqi.component;

import com.android.zhuishushenqi.di.module.BaseModule;
import com.android.zhuishushenqi.model.db.dbhelper.AccountInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookCityInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookClickRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookFileHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookListRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadExposureRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookTopicEnterRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookVisitRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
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
import com.android.zhuishushenqi.model.db.dbhelper.PostAgreeRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.PostUsefulRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.RetweenRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.SoundRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.SourceRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.SourceWebReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.SplashRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.SyncAccountHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TweetCacheHelper;
import com.android.zhuishushenqi.model.db.dbhelper.VoteRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.XunFeiCurrentBeanHelper;

import dagger.Component;

/**
 * Helpers can only receive what these two sources supply: the bindings AppComponent exposes as
 * provision methods, which is all a Dagger component dependency makes visible, and what BaseModule
 * declares. A helper field whose type neither source can supply makes Dagger fail at compile time
 * rather than at the inject call.
 */
@Component(
        dependencies = AppComponent.class,
        modules = BaseModule.class
)
public interface DatabaseComponent {

    void inject(AccountInfoHelper accountInfoHelper);

    /**
     * The overloads are independent, so their order has no effect. Each parameter type may appear
     * only once, because two inject methods with the same parameter type would be a duplicate Java
     * signature.
     */
    void inject(BookCityInfoHelper bookCityInfoHelper);

    void inject(BookClickRecordHelper bookClickRecordHelper);

    void inject(BookDlRecordHelper bookDlRecordHelper);

    void inject(BookFileHelper bookFileHelper);

    void inject(BookListRecordHelper bookListRecordHelper);

    void inject(BookReadExposureRecordHelper bookReadExposureRecordHelper);

    void inject(BookReadRecordHelper bookReadRecordHelper);

    void inject(BookRecordV3Helper bookRecordV3Helper);

    void inject(BookSubRecordHelper bookSubRecordHelper);

    void inject(BookSyncRecordHelper bookSyncRecordHelper);

    void inject(BookTopicEnterRecordHelper bookTopicEnterRecordHelper);

    void inject(BookVisitRecordHelper bookVisitRecordHelper);

    void inject(CloudReadRecordHelper cloudReadRecordHelper);

    void inject(CoinReadChapterRecordHelper coinReadChapterRecordHelper);

    void inject(DnsCacheRecordHelper dnsCacheRecordHelper);

    void inject(DownModelRecordHelper downModelRecordHelper);

    void inject(DownStateInfoHelper downStateInfoHelper);

    void inject(DownloadChapterInfoHelper downloadChapterInfoHelper);

    void inject(DownloadItemHelper downloadItemHelper);

    void inject(DownloadItemInfoHelper downloadItemInfoHelper);

    void inject(DownloadStatusRecordHelper downloadStatusRecordHelper);

    void inject(ErrorModelHelper errorModelHelper);

    void inject(FollowRecordHelper followRecordHelper);

    void inject(GameGiftRecordHelper gameGiftRecordHelper);

    void inject(IntroGameInfoHelper introGameInfoHelper);

    void inject(MixTocRecordHelper mixTocRecordHelper);

    void inject(PostAgreeRecordHelper postAgreeRecordHelper);

    void inject(PostUsefulRecordHelper postUsefulRecordHelper);

    void inject(ReadHistoryInfoHelper readHistoryInfoHelper);

    void inject(RetweenRecordHelper retweenRecordHelper);

    void inject(SoundRecordHelper soundRecordHelper);

    void inject(SourceRecordHelper sourceRecordHelper);

    void inject(SourceWebReadRecordHelper sourceWebReadRecordHelper);

    void inject(SplashRecordHelper splashRecordHelper);

    void inject(SyncAccountHelper syncAccountHelper);

    void inject(TocReadRecordHelper tocReadRecordHelper);

    void inject(TweetCacheHelper tweetCacheHelper);

    void inject(VoteRecordHelper voteRecordHelper);

    void inject(XunFeiCurrentBeanHelper xunFeiCurrentBeanHelper);
}
