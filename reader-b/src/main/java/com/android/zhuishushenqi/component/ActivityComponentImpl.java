/*
 * Builds the dependencies for a set of reader screens. The Builder collects an ActivityModule and
 * an AppComponent, build() checks both, and the constructor copies the AppComponent into the one
 * field that every inject method reads. Each inject(activity) method runs in the same order: the
 * activity gets a CompositeDisposable, then a newly created presenter gets the disposable, local
 * store and settings objects, with the DB and preferences helpers only null-checked. All
 * presenters except AddBookOnShelfActivity's then get a retrofit helper, and after that the
 * presenter, NightThemeHelper and ToolBarHelper are handed to the activity. The two end-page
 * screens also get record helper trees from createBookReadRecordHelper, and a null from any
 * AppComponent getter stops injection part way with a NullPointerException.
 */
package com.android.zhuishushenqi.component;

import com.android.zhuishushenqi.base.ActivityInjector;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.DisposableInjector;
import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.di.module.ActivityFactory;
import com.android.zhuishushenqi.di.module.ActivityModule;
import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper_MembersInjector;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.MixTocRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.MixTocRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.SoundRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.SoundRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper_Factory;
import com.android.zhuishushenqi.module.booklist.activity.AddBookOnShelfActivity;
import com.android.zhuishushenqi.module.booklist.activity.BookListCommentActivity;
import com.android.zhuishushenqi.module.booklist.activity.EditBookListActivity;
import com.android.zhuishushenqi.module.booklist.activity.SearchBookActivity;
import com.android.zhuishushenqi.module.booklist.injection.BookListCommentPresenter;
import com.android.zhuishushenqi.module.booklist.injection.BookListCommentPresenterFactory;
import com.android.zhuishushenqi.module.booklist.injection.BookListCommentPresenterMembersInjector;
import com.android.zhuishushenqi.module.booklist.injection.BookListDetailPresenter;
import com.android.zhuishushenqi.module.booklist.injection.BookListPresenterFactory;
import com.android.zhuishushenqi.module.booklist.injection.BookListPresenterMembersInjector;
import com.android.zhuishushenqi.module.booklist.injection.BookListRecordPresenter;
import com.android.zhuishushenqi.module.booklist.injection.BookListRecordPresenterFactory;
import com.android.zhuishushenqi.module.booklist.injection.BookSearchPresenter;
import com.android.zhuishushenqi.module.booklist.injection.BookSearchPresenterFactory;
import com.android.zhuishushenqi.module.booklist.injection.BookSearchPresenterMembersInjector;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryDetailActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryHomePageActivity;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryDetailPresenter;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryDetailPresenter_Factory;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryHomePresenter;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryHomePresenter_Factory;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryHomePresenter_MembersInjector;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryPresenterMembersInjector;
import com.sollalix.zhuishushenqi.ui.endpage.activity.MoreRelatedBookActivity;
import com.sollalix.zhuishushenqi.ui.endpage.activity.ReaderEndPageActivity;
import com.sollalix.zhuishushenqi.ui.endpage.activity.ReaderEndPageActivityMembersInjector;
import com.sollalix.zhuishushenqi.ui.endpage.presenter.BannerPresenter;
import com.sollalix.zhuishushenqi.ui.endpage.presenter.BannerPresenterFactory;
import com.sollalix.zhuishushenqi.ui.endpage.presenter.BannerPresenterMembersInjector;
import com.sollalix.zhuishushenqi.ui.endpage.presenter.FreeLimitPresenter;
import com.sollalix.zhuishushenqi.ui.endpage.presenter.FreeLimitPresenterFactory;
import com.sollalix.zhuishushenqi.ui.endpage.presenter.FreeLimitPresenterMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Hand-written component in the Dagger style: every inject call builds fresh presenters and record
 * helpers, while shared objects come from appComponent.
 */
public class ActivityComponentImpl implements ActivityComponent {

  /**
   * The only state the component keeps after construction. It is written once in initialize and
   * read by every inject method and by createBookReadRecordHelper, so all injections from one
   * component draw on the same AppComponent.
   */
  private AppComponent appComponent;

  /**
   * Reached only through Builder.build, which has already rejected a missing module or app
   * component.
   */
  private ActivityComponentImpl(Builder builder) {
    // initialize copies the AppComponent reference out of the builder. Setting a different
    // AppComponent on the same Builder afterwards does not change this component, and a later
    // build() produces a separate one.
    initialize(builder);
  }

  /**
   * Each call gives a fresh Builder with nothing set. Builders share no state, so both setters
   * must be called on every Builder before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per component; appComponent must be set here before any inject call, since every
   * inject method reads it.
   */
  private void initialize(final Builder builder) {
    // The module's provider is created but not kept.
    DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    // Not null, because build() throws first when no AppComponent was given.
    this.appComponent = builder.appComponent;
  }

  /**
   * Returns a new BookReadRecordHelper with six new sub-helpers on every call; nothing is cached,
   * so two calls never share instances.
   */
  private BookReadRecordHelper createBookReadRecordHelper() {
    // The parent is created first and stays local until all six children are attached. Every
    // helper here, the parent included, gets one getDBHelper and one getPreferencesHelper call. So
    // one createBookReadRecordHelper call makes seven calls to each getter and creates seven new
    // helper objects.
    BookReadRecordHelper bookReadRecordHelperHelper = BookReadRecordHelper_Factory.newBookReadRecordHelper();
    // Each helper gets the DB helper, then the preferences helper; a null from either getter
    // throws NullPointerException with the message shown.
    HelperInjector.inject(bookReadRecordHelperHelper,
        Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method"));
    // Second injection into the same parent, now with the NewUserUtil from getPreferencesHelper
    // rather than the DBHelper. No child is created until both injections are done.
    HelperInjector.inject(bookReadRecordHelperHelper,
        Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));

    // First child. The five that follow repeat the same three steps: create through its _Factory,
    // inject the DB helper and then the preferences helper, and attach to the parent through
    // BookReadRecordHelper_MembersInjector.
    TocReadRecordHelper mTocReadRecordHelper = TocReadRecordHelper_Factory.newTocReadRecordHelper();
    HelperInjector.inject(mTocReadRecordHelper,
        Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method"));
    HelperInjector.inject(mTocReadRecordHelper,
        Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    // Each sub-helper is fully injected before it is handed to the parent, so the parent never
    // holds one with unset dependencies.
    BookReadRecordHelper_MembersInjector.injectMTocReadRecordHelper(bookReadRecordHelperHelper, mTocReadRecordHelper);

    // Second child. Like the others, it is a new object from its factory, so two parent helpers
    // built by separate calls never point at the same MixTocRecordHelper.
    MixTocRecordHelper mMixTocRecordHelper = MixTocRecordHelper_Factory.newMixTocRecordHelper();
    HelperInjector.inject(mMixTocRecordHelper,
        Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method"));
    HelperInjector.inject(mMixTocRecordHelper,
        Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BookReadRecordHelper_MembersInjector.injectMMixTocRecordHelper(bookReadRecordHelperHelper, mMixTocRecordHelper);

    // Third child. If a getter returns null from here on, the parent already holds the earlier
    // children but is never returned, because the NullPointerException leaves the method.
    BookRecordV3Helper mBookRecordV3Helper = BookRecordV3Helper_Factory.newBookRecordV3Helper();
    HelperInjector.inject(mBookRecordV3Helper,
        Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method"));
    HelperInjector.inject(mBookRecordV3Helper,
        Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BookReadRecordHelper_MembersInjector.injectMBookRecordV3Helper(bookReadRecordHelperHelper, mBookRecordV3Helper);

    // Fourth child, created and injected in the same order as the rest.
    SoundRecordHelper mSoundRecordHelper = SoundRecordHelper_Factory.newSoundRecordHelper();
    HelperInjector.inject(mSoundRecordHelper,
        Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method"));
    HelperInjector.inject(mSoundRecordHelper,
        Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BookReadRecordHelper_MembersInjector.injectMSoundRecordHelper(bookReadRecordHelperHelper, mSoundRecordHelper);

    BookDlRecordHelper mBookDlRecordHelper = BookDlRecordHelper_Factory.newBookDlRecordHelper();
    HelperInjector.inject(mBookDlRecordHelper,
        Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method"));
    HelperInjector.inject(mBookDlRecordHelper,
        Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BookReadRecordHelper_MembersInjector.injectMBookDlRecordHelper(bookReadRecordHelperHelper, mBookDlRecordHelper);

    // Last of the six children. After it is attached, every sub-helper field this method fills is
    // set.
    CloudReadRecordHelper mCloudReadRecordHelper = CloudReadRecordHelper_Factory.newCloudReadRecordHelper();
    HelperInjector.inject(mCloudReadRecordHelper,
        Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method"));
    HelperInjector.inject(mCloudReadRecordHelper,
        Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BookReadRecordHelper_MembersInjector.injectMCloudReadRecordHelper(bookReadRecordHelperHelper, mCloudReadRecordHelper);

    // The caller owns the returned tree. This class keeps no reference to it, and each call site
    // stores its own.
    return bookReadRecordHelperHelper;
  }

  /**
   * Order matters: the activity gets its disposable first, then a fully built presenter, then the
   * theme and config helpers, then the record helpers.
   */
  @Override
  public final void inject(ReaderEndPageActivity activity) {

    // The activity here and the presenter below each get a CompositeDisposable from a separate
    // getCompositeDisposable call. If that getter returns null, the exception is thrown before
    // anything has been injected into the activity.
    DisposableInjector.inject(activity,
        Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
            "Cannot return null from a non-@Nullable component method"));
    // A new BannerPresenter is made on every call, so injecting the same activity twice builds a
    // second presenter instead of reusing the first.
    BannerPresenter bannerPresenterBasePresenter = BannerPresenterFactory.newInstance();
    // Base presenter dependencies go in the same order here and in every other inject method:
    // CompositeDisposable, then the ConfigManager from getLocalStore, then the ConfigHelper from
    // getSettingsManager.
    BasePresenterInjector.inject(bannerPresenterBasePresenter,
        Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
            "Cannot return null from a non-@Nullable component method"));
    // ConfigManager is the second base dependency. A null here leaves the activity holding its
    // disposable but no presenter.
    BasePresenterInjector.inject(bannerPresenterBasePresenter,
        Preconditions.checkNotNull(appComponent.getLocalStore(),
            "Cannot return null from a non-@Nullable component method"));
    // Result is discarded; this only makes injection fail early when the DB helper is null, even
    // though the presenter does not receive it.
    Preconditions.checkNotNull(appComponent.getDBHelper(),
        "Cannot return null from a non-@Nullable component method");
    // The ConfigHelper is the third and last base dependency. The preferences check that follows
    // fills nothing.
    BasePresenterInjector.inject(bannerPresenterBasePresenter,
        Preconditions.checkNotNull(appComponent.getSettingsManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Same early null check, for the preferences helper.
    Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
        "Cannot return null from a non-@Nullable component method");

      // The screen-specific dependency is injected after the base ones. FreeLimitPresenter in the
      // next method gets the result of the same getReaderEndPageRetrofitHelper getter.
      BannerPresenterMembersInjector.setReaderEndPageHelper(bannerPresenterBasePresenter,
        Preconditions.checkNotNull(appComponent.getReaderEndPageRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
      // The presenter's record helper and the activity's record helper below come from separate
      // createBookReadRecordHelper calls, so they are distinct objects.
      BannerPresenterMembersInjector.setBookReadRecordHelper(bannerPresenterBasePresenter,
              createBookReadRecordHelper());

    // The presenter is handed over only after all of its own injections, so the activity never
    // sees a half-built presenter.
    ActivityInjector.inject(activity, bannerPresenterBasePresenter);
    // getBaseHelper returns a NightThemeHelper and getAppHelper below returns a ToolBarHelper.
    // Every inject method passes both to the activity after the presenter, in that order.
    ActivityInjector.inject(activity,
        Preconditions.checkNotNull(appComponent.getBaseHelper(),
            "Cannot return null from a non-@Nullable component method"));
    // ToolBarHelper goes to the activity after the NightThemeHelper. The record helpers come only
    // after this.
    ActivityInjector.inject(activity,
        Preconditions.checkNotNull(appComponent.getAppHelper(),
            "Cannot return null from a non-@Nullable component method"));

    // Second, independent record helper tree, this time for the activity itself. With the
    // presenter's tree above and the BookSubRecordHelper below, one call creates fifteen record
    // helpers. It also calls getDBHelper sixteen times: seven per tree, one for the sub helper and
    // one bare check.
    ReaderEndPageActivityMembersInjector.injectReadRecordHelper(activity,
        createBookReadRecordHelper());

    // Built inline rather than through a factory method, with the same DB-then-preferences
    // injection as the other record helpers.
    BookSubRecordHelper mBookSubRecordHelper = BookSubRecordHelper_Factory.newBookSubRecordHelper();
    HelperInjector.inject(mBookSubRecordHelper,
        Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method"));
    HelperInjector.inject(mBookSubRecordHelper,
        Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    // Last step. If any getter above returned null, the activity never reaches this point and does
    // not receive a sub record helper from this call.
    ReaderEndPageActivityMembersInjector.injectSubRecordHelper(activity, mBookSubRecordHelper);
  }

  /**
   * Same sequence as the end-page activity, with FreeLimitPresenter and without the activity-level
   * record helpers.
   */
  @Override
  public final void inject(MoreRelatedBookActivity activity) {

    // The activity's CompositeDisposable comes first here too, so a null from
    // getCompositeDisposable aborts before any presenter is created.
    DisposableInjector.inject(activity,
        Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
            "Cannot return null from a non-@Nullable component method"));
    // A new FreeLimitPresenter is made per call, obtained from its factory's newInstance just as
    // BannerPresenter is.
    FreeLimitPresenter freeLimitPresenterBasePresenter = FreeLimitPresenterFactory.newInstance();
    BasePresenterInjector.inject(freeLimitPresenterBasePresenter,
        Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenterInjector.inject(freeLimitPresenterBasePresenter,
        Preconditions.checkNotNull(appComponent.getLocalStore(),
            "Cannot return null from a non-@Nullable component method"));
    // This DBHelper is discarded. The DBHelper instances that reach this presenter are the ones
    // injected into the record helpers built below.
    Preconditions.checkNotNull(appComponent.getDBHelper(),
        "Cannot return null from a non-@Nullable component method");
    BasePresenterInjector.inject(freeLimitPresenterBasePresenter,
        Preconditions.checkNotNull(appComponent.getSettingsManager(),
            "Cannot return null from a non-@Nullable component method"));
    Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
        "Cannot return null from a non-@Nullable component method");
    // Same getter as BannerPresenter uses, so both end-page presenters receive whatever
    // ReaderEndPageRetrofitHelper the AppComponent returns.
    FreeLimitPresenterMembersInjector.setReaderEndPageHelper(freeLimitPresenterBasePresenter,
        Preconditions.checkNotNull(appComponent.getReaderEndPageRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
    // One record helper tree for the presenter: seven new helper objects and seven calls to each
    // of getDBHelper and getPreferencesHelper.
    FreeLimitPresenterMembersInjector.setBookReadRecordHelper(freeLimitPresenterBasePresenter,
            createBookReadRecordHelper());
    // The presenter goes to the activity only after its record helper is attached.
    ActivityInjector.inject(activity, freeLimitPresenterBasePresenter);
    ActivityInjector.inject(activity,
        Preconditions.checkNotNull(appComponent.getBaseHelper(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(activity,
        Preconditions.checkNotNull(appComponent.getAppHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Common pattern for the remaining activities: disposable, then a new presenter given the base
   * dependencies and its own retrofit helper, then the presenter and the two helpers go to the
   * activity.
   */
  @Override
  public final void inject(EditBookListActivity activity) {
    // As in the other methods, a null CompositeDisposable throws here, before the presenter below
    // exists.
    DisposableInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
                    "Cannot return null from a non-@Nullable component method"));

    // A new BookListDetailPresenter is made on each call from
    // BookListPresenterFactory.newInstance.
    BookListDetailPresenter bookListDetailPresenterBasePresenter = BookListPresenterFactory.newInstance();
    BasePresenterInjector.inject(bookListDetailPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
                    "Cannot return null from a non-@Nullable component method"));
    BasePresenterInjector.inject(bookListDetailPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getLocalStore(),
                    "Cannot return null from a non-@Nullable component method"));
    Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method");
    BasePresenterInjector.inject(bookListDetailPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getSettingsManager(),
                    "Cannot return null from a non-@Nullable component method"));
    Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method");

    // BookListRetrofitHelper is this screen's specific dependency. BookListCommentActivity's
    // presenter receives the result of the same getter.
    BookListPresenterMembersInjector.injectRetrofitHelper(bookListDetailPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getBookListRetrofitHelper(),
                    "Cannot return null from a non-@Nullable component method"));
    // The presenter reaches the activity only after its retrofit helper is set, so the activity
    // never holds it without one.
    ActivityInjector.inject(activity, bookListDetailPresenterBasePresenter);
    ActivityInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getBaseHelper(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getAppHelper(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This presenter gets only the base dependencies; no retrofit helper is injected.
   */
  @Override
  public final void inject(AddBookOnShelfActivity activity) {
    DisposableInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
                    "Cannot return null from a non-@Nullable component method"));

    // Obtained through the factory's create(), the same way the presenters for
    // BookListCommentActivity and CategoryDetailActivity are made.
    BookListRecordPresenter bookListRecordPresenterBasePresenter = BookListRecordPresenterFactory.create();
    BasePresenterInjector.inject(bookListRecordPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
                    "Cannot return null from a non-@Nullable component method"));
    BasePresenterInjector.inject(bookListRecordPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getLocalStore(),
                    "Cannot return null from a non-@Nullable component method"));
    Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method");
    BasePresenterInjector.inject(bookListRecordPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getSettingsManager(),
                    "Cannot return null from a non-@Nullable component method"));
    Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method");
    // Handed over straight after the base dependencies, since this presenter has no retrofit
    // helper step.
    ActivityInjector.inject(activity, bookListRecordPresenterBasePresenter);
    ActivityInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getBaseHelper(),
                    "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getAppHelper(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public final void inject(SearchBookActivity activity) {

    DisposableInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
                    "Cannot return null from a non-@Nullable component method"));
    // A new BookSearchPresenter per call, from BookSearchPresenterFactory.newInstance.
    BookSearchPresenter bookSearchPresenterBasePresenter = BookSearchPresenterFactory.newInstance();
    BasePresenterInjector.inject(bookSearchPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
                    "Cannot return null from a non-@Nullable component method"));
    BasePresenterInjector.inject(bookSearchPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getLocalStore(),
                    "Cannot return null from a non-@Nullable component method"));
    Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method");
    BasePresenterInjector.inject(bookSearchPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getSettingsManager(),
                    "Cannot return null from a non-@Nullable component method"));
    Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method");
    // Among the inject methods here, only this presenter receives the BookSearchRetrofitHelper
    // that the AppComponent exposes.
    BookSearchPresenterMembersInjector.injectRetrofitHelper(bookSearchPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getBookSearchRetrofitHelper(),
                    "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(activity, bookSearchPresenterBasePresenter);
    ActivityInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getBaseHelper(),
                    "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getAppHelper(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public final void inject(BookListCommentActivity activity) {

    DisposableInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
                    "Cannot return null from a non-@Nullable component method"));
    // BookListCommentPresenter comes from its factory's create() and then goes through the same
    // base steps as the presenters above.
    BookListCommentPresenter bookListCommentPresenterBasePresenter = BookListCommentPresenterFactory.create();
    BasePresenterInjector.inject(bookListCommentPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
                    "Cannot return null from a non-@Nullable component method"));
    BasePresenterInjector.inject(bookListCommentPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getLocalStore(),
                    "Cannot return null from a non-@Nullable component method"));
    Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method");
    BasePresenterInjector.inject(bookListCommentPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getSettingsManager(),
                    "Cannot return null from a non-@Nullable component method"));
    Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method");
    // Same BookListRetrofitHelper getter as EditBookListActivity, but set through this presenter's
    // own members injector.
    BookListCommentPresenterMembersInjector.injectRetrofitHelper(bookListCommentPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getBookListRetrofitHelper(),
                    "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(activity, bookListCommentPresenterBasePresenter);
    ActivityInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getBaseHelper(),
                    "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getAppHelper(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Category presenters get the category retrofit helper; the home and detail pages use different
   * member injectors.
   */
  @Override
  public final void inject(CategoryHomePageActivity activity) {

    DisposableInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
              "Cannot return null from a non-@Nullable component method"));
    // A new CategoryHomePresenter per call, from
    // CategoryHomePresenter_Factory.newCategoryHomePresenter.
    CategoryHomePresenter categoryHomePresenterHelper = CategoryHomePresenter_Factory.newCategoryHomePresenter();
    BasePresenterInjector.inject(categoryHomePresenterHelper,
            Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
                    "Cannot return null from a non-@Nullable component method"));
    BasePresenterInjector.inject(categoryHomePresenterHelper,
            Preconditions.checkNotNull(appComponent.getLocalStore(),
                    "Cannot return null from a non-@Nullable component method"));
    Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method");
    BasePresenterInjector.inject(categoryHomePresenterHelper,
            Preconditions.checkNotNull(appComponent.getSettingsManager(),
                    "Cannot return null from a non-@Nullable component method"));
    Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method");

    // The home presenter receives the category retrofit helper after all base dependencies and
    // before it is handed to the activity.
    CategoryHomePresenter_MembersInjector.injectCategoryRetrofitHelper(categoryHomePresenterHelper,
            Preconditions.checkNotNull(appComponent.getCategoryRetrofitHelper(),
                    "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(activity, categoryHomePresenterHelper);
    ActivityInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getBaseHelper(),
                    "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getAppHelper(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public final void inject(CategoryDetailActivity activity) {

    DisposableInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
                    "Cannot return null from a non-@Nullable component method"));
    // Created through CategoryDetailPresenter_Factory.create(), unlike the home page, which uses
    // newCategoryHomePresenter().
    CategoryDetailPresenter categoryDetailPresenterBasePresenter = CategoryDetailPresenter_Factory.create();
    BasePresenterInjector.inject(categoryDetailPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
                    "Cannot return null from a non-@Nullable component method"));
    BasePresenterInjector.inject(categoryDetailPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getLocalStore(),
                    "Cannot return null from a non-@Nullable component method"));
    Preconditions.checkNotNull(appComponent.getDBHelper(),
            "Cannot return null from a non-@Nullable component method");
    BasePresenterInjector.inject(categoryDetailPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getSettingsManager(),
                    "Cannot return null from a non-@Nullable component method"));
    Preconditions.checkNotNull(appComponent.getPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method");
    // Same getCategoryRetrofitHelper result as the home page receives, set through
    // CategoryPresenterMembersInjector.
    CategoryPresenterMembersInjector.injectCategoryRetrofitHelper(categoryDetailPresenterBasePresenter,
            Preconditions.checkNotNull(appComponent.getCategoryRetrofitHelper(),
                    "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(activity, categoryDetailPresenterBasePresenter);
    ActivityInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getBaseHelper(),
                    "Cannot return null from a non-@Nullable component method"));
    // As in every inject method, ToolBarHelper is the final dependency. Once this returns, the
    // activity has its disposable, its presenter and both helpers.
    ActivityInjector.inject(activity,
            Preconditions.checkNotNull(appComponent.getAppHelper(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both setters are required; build() throws IllegalStateException naming whichever one is
   * missing, checking the module first.
   */
  public static final class Builder {
    /**
     * Becomes the component's only source of dependencies; its getters supply every object the
     * inject methods hand out.
     */
    private AppComponent appComponent;

    /**
     * Used only in initialize, to make a provider that is not kept. build() still requires it to
     * be set.
     */
    private ActivityModule activityModule;

    private Builder() {
    }

    /**
     * Example: a Builder given only an AppComponent throws IllegalStateException with the
     * ActivityModule canonical name followed by " must be set". Once the module is also set,
     * build() succeeds.
     */
    public final ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() returns a new ActivityComponentImpl. Two components built from one Builder
      // share the same AppComponent reference.
      return new ActivityComponentImpl(this);
    }

    public final Builder setActivityModule(ActivityModule activityModule) {
      // Fails at once on null, so build() can only see null when the setter was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Returns this Builder, as setActivityModule does, so the setters and build() can be chained.
     */
    public final Builder setAppComponent(AppComponent appComponent) {
      // Same null rejection as setActivityModule. A later call replaces an earlier value, and
      // build() uses whichever was set last.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
