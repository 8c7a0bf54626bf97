/*
 * Builds and injects presenters for six fragment types, drawing every shared service from the
 * parent AppComponent kept in baseComponent. Each inject method runs one sequence: a null check on
 * getCompositeDisposable, a new presenter from its factory, the three BasePresenter fields through
 * BasePresenterInjector with null checks on getDBHelper and getPreferencesHelper in between, any
 * feature helper, then the presenter and a NewUserUtil handed to the fragment through
 * BaseFragmentInjector. Nothing is cached here, so sharing between fragments happens only when the
 * AppComponent getters return shared objects. Builder needs both a FragmentModule and an
 * AppComponent before build().
 */
package com.android.zhuishushenqi.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.android.zhuishushenqi.base.BaseFragmentInjector;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.di.module.FragmentActivityFactory;
import com.android.zhuishushenqi.di.module.FragmentModule;
import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper_MembersInjector;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.MixTocRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.MixTocRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.SoundRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.SoundRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper_Factory;
import com.android.zhuishushenqi.module.booklist.injection.BookListPresenter;
import com.android.zhuishushenqi.module.booklist.injection.MyBookListPresenterFactory;
import com.android.zhuishushenqi.module.booklist.injection.MyBookListPresenterMembersInjector;
import com.android.zhuishushenqi.module.booklist.fragment.MyBookListFragment;
import com.android.zhuishushenqi.module.booksshelf.BookShelfFragment;
import com.android.zhuishushenqi.module.booksshelf.BookShelfPresenter;
import com.android.zhuishushenqi.module.booksshelf.BookShelfPresenter_Factory;
import com.android.zhuishushenqi.module.booksshelf.BookShelfPresenter_MembersInjector;
import com.android.zhuishushenqi.module.login.LoginFragment;
import com.android.zhuishushenqi.module.login.LoginPresenter;
import com.android.zhuishushenqi.module.login.LoginPresenter_Factory;
import com.sollalix.zhuishushenqi.mine.presenter.MinePresenter;
import com.sollalix.zhuishushenqi.mine.presenter.MinePresenterFactory;
import com.sollalix.zhuishushenqi.mine.presenter.MinePresenterMembersInjector;
import com.sollalix.zhuishushenqi.mine.fragment.MineFragment;
import com.sollalix.zhuishushenqi.ui.category.fragment.HomeCategoryFragment;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryHomePresenter;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryHomePresenter_Factory;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryHomePresenter_MembersInjector;
import com.sollalix.zhuishushenqi.ui.endpage.fragment.ReaderEndPageRecommendFragment;
import com.sollalix.zhuishushenqi.ui.endpage.presenter.ReaderEndPagePresenterFactory;
import com.sollalix.zhuishushenqi.ui.endpage.presenter.ReaderEndPagePresenterMembersInjector;
import com.sollalix.zhuishushenqi.ui.endpage.presenter.SecondaryFreeLimitPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Per-fragment injector. It creates a fresh presenter for each inject call and fills it with the
 * shared services taken from the AppComponent.
 */
public final class FragmentComponentImpl implements FragmentComponent {

    /**
     * The only state kept; inject methods call its getters afresh each time, so a getter that
     * builds a new object per call, such as getBookShelfHttpHelper on AppComponentImpl, yields a
     * new object for every injection.
     */
    private AppComponent baseComponent;

    /**
     * A fresh Builder per call; components from separate Builders share nothing except an
     * AppComponent passed to both.
     */
    public static FragmentComponentImpl.Builder builder() {
        return new FragmentComponentImpl.Builder();
    }

    /**
     * Private so only Builder.build() can construct it, after both fragmentModule and
     * baseComponent have been checked as non-null.
     */
    private FragmentComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * The FragmentActivityFactory provider is created but never stored, so nothing reads it again.
     */
    private void initialize(final Builder builder) {
        // Apart from this line, fragmentModule is never read, since every inject method takes its
        // values from baseComponent alone.
        DoubleCheck.provider(FragmentActivityFactory.create(builder.fragmentModule));
        // Every inject method reads dependencies through this reference. It is non-null because
        // build() rejects a missing baseComponent.
        this.baseComponent = builder.baseComponent;
    }

    /**
     * The same steps run for each fragment type. A null result from any AppComponent getter raises
     * NullPointerException with the given message before the fragment is touched.
     */
    @Override
    public final void inject(LoginFragment fragment) {
        // The result is discarded. The call only asserts non-null, and getCompositeDisposable is
        // fetched again below for the actual injection.
        checkNotNull(baseComponent.getCompositeDisposable(),
                "Cannot return null from a non-@Nullable component method");
        // A new presenter on every call, so two inject calls never share a presenter.
        LoginPresenter loginPresenter = LoginPresenter_Factory.newLoginPresenter();
        // This getCompositeDisposable result goes through the CompositeDisposable overload into
        // mCompositeDisposable; with AppComponentImpl it is the same cached object checked just
        // above.
        BasePresenterInjector.inject(loginPresenter, checkNotNull(baseComponent.getCompositeDisposable(),
                "Cannot return null from a non-@Nullable component method"));
        // BasePresenterInjector.inject is overloaded. The argument type (CompositeDisposable,
        // ConfigManager, ConfigHelper) picks which member gets set.
        BasePresenterInjector.inject(loginPresenter, checkNotNull(baseComponent.getLocalStore(),
                "Cannot return null from a non-@Nullable component method"));
        // getDBHelper and getPreferencesHelper are only null-checked here. The presenter does not
        // receive them.
        checkNotNull(baseComponent.getDBHelper(),
                "Cannot return null from a non-@Nullable component method");
        // The ConfigHelper lands in BasePresenter.configHelper; the ConfigManager above went to
        // the field named dbHelper, not to a DBHelper.
        BasePresenterInjector.inject(loginPresenter, checkNotNull(baseComponent.getSettingsManager(),
                "Cannot return null from a non-@Nullable component method"));
        // A null here throws NullPointerException after the presenter already holds its three base
        // fields, but the presenter is only a local, so it is dropped and the fragment keeps
        // whatever it had.
        checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method");
        // The presenter is fully populated before it is handed to the fragment, so the fragment
        // never sees it half-injected.
        BaseFragmentInjector.inject(fragment, loginPresenter);
        // The fragment also gets the NewUserUtil from getPreferencesHelper directly, separate from
        // its presenter.
        BaseFragmentInjector.inject(fragment, checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same base injection as LoginFragment, plus a BookShelfHttpHelper. getBookShelfHttpHelper
     * builds a new helper each call but reuses the cached BookShelfApis.
     */
    @Override
    public final void inject(BookShelfFragment fragment) {
        // This method calls getCompositeDisposable twice and getPreferencesHelper twice; with
        // AppComponentImpl each pair returns one cached instance, so the repeat costs a lookup,
        // not a new object.
        checkNotNull(baseComponent.getCompositeDisposable(),
                "Cannot return null from a non-@Nullable component method");
        // A new BookShelfPresenter per inject call, filled only through static injector methods
        // since the factory takes no arguments.
        BookShelfPresenter bookShelfPresenter = BookShelfPresenter_Factory.newBookShelfPresenter();
        // Resolves to the CompositeDisposable overload, which sets mCompositeDisposable; the
        // overload is fixed at compile time by the argument's static type.
        BasePresenterInjector
                .inject(bookShelfPresenter, checkNotNull(baseComponent.getCompositeDisposable(),
                        "Cannot return null from a non-@Nullable component method"));
        // getLocalStore returns a ConfigManager, so this resolves to the overload that sets the
        // presenter's dbHelper field.
        BasePresenterInjector
                .inject(bookShelfPresenter, checkNotNull(baseComponent.getLocalStore(),
                        "Cannot return null from a non-@Nullable component method"));
        // DBHelper is fetched only to prove it is non-null; BookShelfPresenter never receives it
        // from this method.
        checkNotNull(baseComponent.getDBHelper(),
                "Cannot return null from a non-@Nullable component method");
        // Third base field set; after it only BasePresenter.view is still unset, left for
        // attachView.
        BasePresenterInjector
                .inject(bookShelfPresenter, checkNotNull(baseComponent.getSettingsManager(),
                        "Cannot return null from a non-@Nullable component method"));
        // Checked but not passed on; the value the fragment gets comes from a second
        // getPreferencesHelper call at the end.
        checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method");
        // The feature-specific helper is injected last, after the base members are set.
        BookShelfPresenter_MembersInjector.injectHttpHelper(bookShelfPresenter, checkNotNull(baseComponent.getBookShelfHttpHelper(),
                "Cannot return null from a non-@Nullable component method"));
        // Handed over only after injectHttpHelper, so if getBookShelfHttpHelper returned null the
        // NullPointerException leaves the fragment without this presenter.
        BaseFragmentInjector.inject(fragment, bookShelfPresenter);
        // BaseFragmentInjector.inject has a NewUserUtil overload besides the presenter one; the
        // argument's static type picks it.
        BaseFragmentInjector.inject(fragment, checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Besides the base members and the end-page Retrofit helper, this builds a tree of record
     * helpers. Each one is injected with the same DBHelper and NewUserUtil.
     */
    @Override
    public final void inject(ReaderEndPageRecommendFragment fragment) {
        // getDBHelper is called eight times in this method and getPreferencesHelper nine; with
        // AppComponentImpl each returns one cached object, so the presenter's record helpers all
        // see the same two instances.
        checkNotNull(baseComponent.getCompositeDisposable(),
                "Cannot return null from a non-@Nullable component method");
        // The factory returns a SecondaryFreeLimitPresenter, which the ReaderEndPagePresenter
        // injectors below accept.
        SecondaryFreeLimitPresenter secondaryFreeLimitPresenter = ReaderEndPagePresenterFactory.create();
        // From here the three base fields are set as for LoginFragment; only the steps after the
        // getPreferencesHelper check differ.
        BasePresenterInjector.inject(secondaryFreeLimitPresenter, checkNotNull(baseComponent.getCompositeDisposable(),
                "Cannot return null from a non-@Nullable component method"));
        BasePresenterInjector.inject(secondaryFreeLimitPresenter, checkNotNull(baseComponent.getLocalStore(),
                "Cannot return null from a non-@Nullable component method"));
        checkNotNull(baseComponent.getDBHelper(),
                "Cannot return null from a non-@Nullable component method");
        BasePresenterInjector.inject(secondaryFreeLimitPresenter, checkNotNull(baseComponent.getSettingsManager(),
                "Cannot return null from a non-@Nullable component method"));
        checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method");
        // Set after the base fields and before the record helper tree is built, so a null helper
        // aborts before any record helper is created.
        ReaderEndPagePresenterMembersInjector.setReaderEndPageHelper(secondaryFreeLimitPresenter, checkNotNull(baseComponent.getReaderEndPageRetrofitHelper(),
                "Cannot return null from a non-@Nullable component method"));
        // A fresh BookReadRecordHelper for this fragment. Its five child helpers are created and
        // attached below before it goes to the presenter.
        BookReadRecordHelper bookReadRecordHelper = BookReadRecordHelper_Factory.newBookReadRecordHelper();
        // The parent gets its own DBHelper and NewUserUtil first, as each child does, since
        // HelperInjector writes fields declared on BaseDaoHelper.
        HelperInjector.inject(bookReadRecordHelper, checkNotNull(baseComponent.getDBHelper(),
                "Cannot return null from a non-@Nullable component method"));
        // The NewUserUtil overload sets mUserHelper; the DBHelper just above set mDbHelper.
        HelperInjector.inject(bookReadRecordHelper, checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method"));

        // Each child helper gets its DBHelper and NewUserUtil before it is attached to
        // bookReadRecordHelper, so the parent never holds a half-injected child.
        TocReadRecordHelper tocReadRecordHelper = TocReadRecordHelper_Factory.newTocReadRecordHelper();
        HelperInjector.inject(tocReadRecordHelper, checkNotNull(baseComponent.getDBHelper(),
                "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(tocReadRecordHelper, checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method"));
        BookReadRecordHelper_MembersInjector.injectMTocReadRecordHelper(bookReadRecordHelper, tocReadRecordHelper);
        MixTocRecordHelper mixTocRecordHelper = MixTocRecordHelper_Factory.newMixTocRecordHelper();
        HelperInjector.inject(mixTocRecordHelper, checkNotNull(baseComponent.getDBHelper(),
                "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(mixTocRecordHelper, checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method"));
        BookReadRecordHelper_MembersInjector.injectMMixTocRecordHelper(bookReadRecordHelper, mixTocRecordHelper);
        BookRecordV3Helper bookRecordV3Helper = BookRecordV3Helper_Factory.newBookRecordV3Helper();
        HelperInjector.inject(bookRecordV3Helper, checkNotNull(baseComponent.getDBHelper(),
                "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookRecordV3Helper, checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method"));
        BookReadRecordHelper_MembersInjector.injectMBookRecordV3Helper(bookReadRecordHelper, bookRecordV3Helper);
        // Every child follows these steps, so a new child type needs its own factory call, two
        // HelperInjector calls and a BookReadRecordHelper_MembersInjector call in this block.
        SoundRecordHelper soundRecordHelper = SoundRecordHelper_Factory.newSoundRecordHelper();
        HelperInjector.inject(soundRecordHelper, checkNotNull(baseComponent.getDBHelper(),
                "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(soundRecordHelper, checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method"));
        BookReadRecordHelper_MembersInjector.injectMSoundRecordHelper(bookReadRecordHelper, soundRecordHelper);
        BookDlRecordHelper bookDlRecordHelper = BookDlRecordHelper_Factory.newBookDlRecordHelper();
        HelperInjector.inject(bookDlRecordHelper, checkNotNull(baseComponent.getDBHelper(),
                "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(bookDlRecordHelper, checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method"));
        BookReadRecordHelper_MembersInjector.injectMBookDlRecordHelper(bookReadRecordHelper, bookDlRecordHelper);
        // Last child; a null from any getter among the children throws before
        // setBookReadRecordHelper, so the presenter never gets a partly built tree.
        CloudReadRecordHelper cloudReadRecordHelper = CloudReadRecordHelper_Factory.newCloudReadRecordHelper();
        HelperInjector.inject(cloudReadRecordHelper, checkNotNull(baseComponent.getDBHelper(),
                "Cannot return null from a non-@Nullable component method"));
        HelperInjector.inject(cloudReadRecordHelper, checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method"));
        // After this call one injection has created six record helpers, the parent plus five
        // children, each holding references to the same DBHelper and NewUserUtil.
        BookReadRecordHelper_MembersInjector.injectMCloudReadRecordHelper(bookReadRecordHelper, cloudReadRecordHelper);
        // Attached only after all five child helpers are set on bookReadRecordHelper.
        ReaderEndPagePresenterMembersInjector.setBookReadRecordHelper(secondaryFreeLimitPresenter, bookReadRecordHelper);
        // Only now does the fragment receive the presenter, which already holds the end-page
        // helper and the full record helper tree.
        BaseFragmentInjector.inject(fragment, secondaryFreeLimitPresenter);
        // A null from this last getPreferencesHelper call still throws, but after the fragment
        // already has its presenter.
        BaseFragmentInjector.inject(fragment, checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * getRetrofitHelper is only null-checked here. Only the MineRetrofitHelper is injected into
     * the presenter.
     */
    @Override
    public final void inject(MineFragment fragment) {
        // The MineFragment path matches the others until the extra getRetrofitHelper check below.
        checkNotNull(baseComponent.getCompositeDisposable(),
                "Cannot return null from a non-@Nullable component method");
        MinePresenter minePresenter = MinePresenterFactory.create();
        BasePresenterInjector
                .inject(minePresenter, checkNotNull(baseComponent.getCompositeDisposable(),
                        "Cannot return null from a non-@Nullable component method"));
        BasePresenterInjector
                .inject(minePresenter, checkNotNull(baseComponent.getLocalStore(),
                        "Cannot return null from a non-@Nullable component method"));
        checkNotNull(baseComponent.getDBHelper(),
                "Cannot return null from a non-@Nullable component method");
        // MinePresenter receives the ConfigHelper like every other presenter here; only the
        // Retrofit helper step is specific to it.
        BasePresenterInjector
                .inject(minePresenter, checkNotNull(baseComponent.getSettingsManager(),
                        "Cannot return null from a non-@Nullable component method"));
        // The fifth getter call before any Mine-specific step; they run in order, so the first
        // null among them decides which call throws.
        checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method");
        // Creates a RetrofitHelper instance just to verify it is non-null. The instance is then
        // discarded.
        checkNotNull(baseComponent.getRetrofitHelper(),
                "Cannot return null from a non-@Nullable component method");
        // With AppComponentImpl this creates a new MineRetrofitHelper around the cached MineApis;
        // the RetrofitHelper checked above is a separate object that was dropped.
        MinePresenterMembersInjector.injectMineRetrofitHelper(minePresenter, checkNotNull(baseComponent.getMineRetrofitHelper(),
                "Cannot return null from a non-@Nullable component method"));
        // The presenter reaches the fragment only after both the RetrofitHelper check and the
        // MineRetrofitHelper injection pass.
        BaseFragmentInjector.inject(fragment, minePresenter);
        BaseFragmentInjector.inject(fragment, checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The BookListPresenter gets the base members plus a new BookListRetrofitHelper that wraps the
     * shared BookListApis.
     */
    @Override
    public final void inject(MyBookListFragment fragment) {
        // Same base sequence; only the helper set through MyBookListPresenterMembersInjector
        // differs.
        checkNotNull(baseComponent.getCompositeDisposable(),
                "Cannot return null from a non-@Nullable component method");
        BookListPresenter myBookListPresenter = MyBookListPresenterFactory.create();
        // For this presenter and the category one below, the base-field steps match
        // inject(LoginFragment) call for call.
        BasePresenterInjector.inject(myBookListPresenter, checkNotNull(baseComponent.getCompositeDisposable(),
                "Cannot return null from a non-@Nullable component method"));
        BasePresenterInjector.inject(myBookListPresenter, checkNotNull(baseComponent.getLocalStore(),
                "Cannot return null from a non-@Nullable component method"));
        checkNotNull(baseComponent.getDBHelper(),
                "Cannot return null from a non-@Nullable component method");
        BasePresenterInjector.inject(myBookListPresenter, checkNotNull(baseComponent.getSettingsManager(),
                "Cannot return null from a non-@Nullable component method"));
        checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method");
        // Injected after the base fields, so a null helper throws with the presenter already
        // holding its disposable and config values but before the fragment gets it.
        MyBookListPresenterMembersInjector.injectRetrofitHelper(myBookListPresenter, checkNotNull(baseComponent.getBookListRetrofitHelper(),
                "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.inject(fragment, myBookListPresenter);
        BaseFragmentInjector.inject(fragment, checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The CategoryHomePresenter gets the base members plus a new CategoryRetrofitHelper built over
     * the cached CategoryApis.
     */
    @Override
    public final void inject(HomeCategoryFragment fragment) {
        // Mirrors inject(MyBookListFragment) apart from the presenter type and the category
        // helper.
        checkNotNull(baseComponent.getCompositeDisposable(),
                "Cannot return null from a non-@Nullable component method");
        // A new CategoryHomePresenter per injection, so re-injecting a recreated fragment never
        // reuses an earlier presenter's state.
        CategoryHomePresenter categoryHomePresenter = CategoryHomePresenter_Factory.newCategoryHomePresenter();
        BasePresenterInjector.inject(categoryHomePresenter, checkNotNull(baseComponent.getCompositeDisposable(),
                "Cannot return null from a non-@Nullable component method"));
        BasePresenterInjector.inject(categoryHomePresenter, checkNotNull(baseComponent.getLocalStore(),
                "Cannot return null from a non-@Nullable component method"));
        checkNotNull(baseComponent.getDBHelper(),
                "Cannot return null from a non-@Nullable component method");
        BasePresenterInjector.inject(categoryHomePresenter, checkNotNull(baseComponent.getSettingsManager(),
                "Cannot return null from a non-@Nullable component method"));
        checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method");
        // The last getter that can fail before the fragment is touched; after it only the
        // BaseFragmentInjector calls and the final getPreferencesHelper check remain.
        CategoryHomePresenter_MembersInjector.injectCategoryRetrofitHelper(categoryHomePresenter, checkNotNull(baseComponent.getCategoryRetrofitHelper(),
                "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.inject(fragment, categoryHomePresenter);
        BaseFragmentInjector.inject(fragment, checkNotNull(baseComponent.getPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Both fields are required. build() fails with IllegalStateException, naming the missing type,
     * if either one is unset.
     */
    public static final class Builder {
        /**
         * Required even though no inject method uses it; build() throws if it was never set.
         */
        private FragmentModule fragmentModule;
        /**
         * Becomes FragmentComponentImpl.baseComponent.
         */
        private AppComponent baseComponent;

        private Builder() {

        }

        /**
         * fragmentModule is checked first, so if both fields are missing the message names
         * FragmentModule.
         */
        public FragmentComponent build() {
            // Example: a Builder given only baseComponent(...) fails here with the FragmentModule
            // message, before baseComponent is examined.
            if (fragmentModule == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Each build() returns a new component, but components built from one Builder all hold
            // the same AppComponent reference.
            return new FragmentComponentImpl(this);
        }

        /**
         * Despite the name appModule, this setter stores the FragmentModule. A null argument is
         * rejected immediately.
         */
        public FragmentComponentImpl.Builder appModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        /**
         * Stores the parent AppComponent that every inject method pulls its shared services from.
         * A null argument is rejected immediately.
         */
        public FragmentComponentImpl.Builder baseComponent(AppComponent appComponent) {
            // Calling this twice replaces the earlier component; only the last value reaches
            // build().
            this.baseComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
