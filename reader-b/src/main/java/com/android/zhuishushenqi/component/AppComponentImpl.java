/*
 * Wires the app-wide object graph: Builder collects an AppModule and a NetworkModule, the private
 * constructor runs initialize to chain factory-backed providers, and the AppComponent getters read
 * from those providers. Network values flow one way, from the shared OkHttpClient.Builder and
 * Retrofit.Builder into one OkHttpClient, then into one Retrofit per feature, then into that
 * feature's Api interface, which a getter wraps in a new helper. Config objects, DBHelper and
 * NewUserUtil come from AppModule-backed providers. The caches are fields of one instance, so they
 * last as long as that instance, which AppComponentHolder keeps in a static.
 */
package com.android.zhuishushenqi.component;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.base.NightThemeHelper;
import com.android.zhuishushenqi.base.ToolBarHelper;
import com.android.zhuishushenqi.di.module.ApiNewRetrofitFactory;
import com.android.zhuishushenqi.di.module.AppModule;
import com.android.zhuishushenqi.di.module.ApplicationFactory;
import com.android.zhuishushenqi.di.module.BaseInfoFactory;
import com.android.zhuishushenqi.di.module.BookListApisFactory;
import com.android.zhuishushenqi.di.module.BookSearchApisFactory;
import com.android.zhuishushenqi.di.module.BookShelfApisFactory;
import com.android.zhuishushenqi.di.module.CategoryApisFactory;
import com.android.zhuishushenqi.di.module.CompositeDisposableFactory;
import com.android.zhuishushenqi.di.module.DbHelperFactory;
import com.android.zhuishushenqi.di.module.ConfigHelperFactory;
import com.android.zhuishushenqi.di.module.ConfigManagerFactory;
import com.android.zhuishushenqi.di.module.MineApisFactory;
import com.android.zhuishushenqi.di.module.NetworkModule;
import com.android.zhuishushenqi.di.module.OkHttpBuilderFactory;
import com.android.zhuishushenqi.di.module.OkHttpClientFactory;
import com.android.zhuishushenqi.di.module.ReaderEndPageApisFactory;
import com.android.zhuishushenqi.di.module.ReaderSettingsFactory;
import com.android.zhuishushenqi.di.module.ReaderStateFactory;
import com.android.zhuishushenqi.di.module.RetrofitBuilderFactory;
import com.android.zhuishushenqi.di.module.RetrofitFactory;
import com.android.zhuishushenqi.di.module.BookSearchRetrofitFactory;
import com.android.zhuishushenqi.di.module.BookShelfRetrofitFactory;
import com.android.zhuishushenqi.di.module.CategoryRetrofitFactory;
import com.android.zhuishushenqi.di.module.MineRetrofitFactory;
import com.android.zhuishushenqi.di.module.ZhuishuRetrofitFactory;
import com.android.zhuishushenqi.di.module.ZhuishuApisFactory;
import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;
import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;
import com.android.zhuishushenqi.model.http.MineRetrofitHelper;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;
import com.android.zhuishushenqi.model.http.RetrofitHelper;
import com.android.zhuishushenqi.model.http.api.BookListApis;
import com.android.zhuishushenqi.model.http.api.BookSearchApis;
import com.android.zhuishushenqi.model.http.api.BookShelfApis;
import com.android.zhuishushenqi.model.http.api.CategoryApis;
import com.android.zhuishushenqi.model.http.api.MineApis;
import com.android.zhuishushenqi.model.http.api.ReaderEndPageApis;
import com.android.zhuishushenqi.model.http.api.ZhuishuApis;
import com.android.zhuishushenqi.model.http.response.BookSearchRetrofitHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger-style component that owns every app-wide dependency. Each provider field is wrapped in
 * DoubleCheck, so every value is created once on first get() and reused for the life of this
 * component.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * Provider fields stay null until initialize assigns them; every getter reads one, so none may
     * run before the constructor finishes, which the private constructor guarantees.
     */
    private Provider<OkHttpClient.Builder> okHttpClientBuilder;
    private Provider<Retrofit.Builder> retrofitBuilder;
    private Provider<OkHttpClient> okHttpClient;
    private Provider<Retrofit> categoryRetrofit;
    private Provider<CategoryApis> categoryApis;
    private Provider<Retrofit> bookShelfRetrofit;
    private Provider<BookShelfApis> bookShelfApis;
    private Provider<Retrofit> bookListRetrofit;
    private Provider<BookListApis> bookListApis;
    private Provider<BookSearchApis> bookSearchApis;
    private Provider<Retrofit> bookSearchRetrofit;
    /**
     * Cached by DoubleCheck, so every caller of getCompositeDisposable on this component receives
     * the same object.
     */
    private Provider<CompositeDisposable> compositeDisposable;
    /**
     * Field names do not follow the getters: accountManager backs getLocalStore, shareManager
     * getSettingsManager, appConfig getAppHelper and userManager getPreferencesHelper.
     */
    private Provider<ConfigManager> accountManager;
    private Provider<ConfigHelper> shareManager;
    private Provider<ToolBarHelper> appConfig;
    private Provider<DBHelper> dbHelper;
    private Provider<NewUserUtil> userManager;

    private Provider<MineApis> mineApis;

    private Provider<Retrofit> readerEndPageRetrofit;
    private Provider<ReaderEndPageApis> readerEndPageApis;

    private Provider<Retrofit> zhuishuRetrofit;
    private Provider<ZhuishuApis> zhuishuApis;

    private Provider<Retrofit> mineRetrofit;

    /**
     * Read only by getBaseHelper; null until initialize copies it from the builder.
     */
    private AppModule appModule;

    /**
     * Each call returns an independent Builder, so two builds give two components with separate
     * caches.
     */
    public static AppComponentImpl.Builder builder() {
        return new AppComponentImpl.Builder();
    }

    /**
     * Private so the only way in is Builder.build(), which guarantees appModule is non-null and
     * networkModule is filled in before initialize runs.
     */
    private AppComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * Order matters: each provider must be assigned before any later provider that takes it as an
     * argument. For example, okHttpClientBuilder must exist before okHttpClient, and
     * retrofitBuilder and okHttpClient before every Retrofit provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The returned provider is not stored, so this line keeps no reference to its result.
        // Dropping it changes no field.
        DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
        // retrofitBuilder is assigned before okHttpClientBuilder although neither needs the other;
        // only the dependency pairs named in initialize's doc must keep their order.
        retrofitBuilder =
                DoubleCheck.provider(RetrofitBuilderFactory.create(builder.networkModule));
        // Wrapping the builder in DoubleCheck means every OkHttpClient made from it shares the
        // same builder instance.
        okHttpClientBuilder = DoubleCheck.provider(OkHttpBuilderFactory.create(builder.networkModule));
        // Depends on the cached okHttpClientBuilder provider, so one OkHttpClient is built from
        // that one builder and then passed to every Retrofit factory below.
        okHttpClient =
                DoubleCheck.provider(
                        OkHttpClientFactory.create(builder.networkModule, okHttpClientBuilder));

        // bookListRetrofit and the other Retrofit providers all take the same retrofitBuilder and
        // okHttpClient. They differ only in the factory class used to create them.
        bookListRetrofit = DoubleCheck.provider(ApiNewRetrofitFactory
                .create(builder.networkModule, retrofitBuilder, okHttpClient));

        // The API provider depends on its own Retrofit provider, so each Api interface is tied to
        // exactly one Retrofit instance.
        bookListApis =
                DoubleCheck.provider(BookListApisFactory.create(builder.networkModule, bookListRetrofit));

        // Like bookListRetrofit, each feature has a Retrofit/Api pair; moving an Api assignment
        // above its Retrofit assignment would hand the Api factory the still-null field.
        categoryRetrofit = DoubleCheck.provider(CategoryRetrofitFactory
                .create(builder.networkModule, retrofitBuilder, okHttpClient));
        categoryApis =
                DoubleCheck.provider(CategoryApisFactory.create(builder.networkModule, categoryRetrofit));

        bookShelfRetrofit = DoubleCheck.provider(BookShelfRetrofitFactory
                .create(builder.networkModule, retrofitBuilder, okHttpClient));
        bookShelfApis =
                DoubleCheck.provider(BookShelfApisFactory.create(builder.networkModule, bookShelfRetrofit));
        // Comes from the AppModule rather than the NetworkModule, yet sits among the network
        // providers; its position carries no ordering constraint.
        compositeDisposable =
                DoubleCheck.provider(CompositeDisposableFactory.create(builder.appModule));

        // Kept as a field because getBaseHelper calls BaseInfoFactory with the module on every
        // call rather than through a cached provider.
        this.appModule = builder.appModule;
        // The five AppModule providers below depend only on builder.appModule, so their relative
        // order is free; each object is created at the first get(), not here.
        accountManager = DoubleCheck.provider(ConfigManagerFactory.create(builder.appModule));
        shareManager =
                DoubleCheck.provider(ConfigHelperFactory.create(builder.appModule));
        appConfig = DoubleCheck.provider(ReaderSettingsFactory.create(builder.appModule));
        dbHelper = DoubleCheck.provider(DbHelperFactory.create(builder.appModule));
        userManager = DoubleCheck.provider(ReaderStateFactory.create(builder.appModule));
        // Assigned after the appModule-based providers, but it only depends on network providers
        // set earlier, so its position among them is free.
        bookSearchRetrofit = DoubleCheck
                .provider(BookSearchRetrofitFactory.create(builder.networkModule, retrofitBuilder, okHttpClient));
        bookSearchApis =
                DoubleCheck.provider(BookSearchApisFactory.create(builder.networkModule, bookSearchRetrofit));
        // The reader end-page pair uses the generically named RetrofitFactory, unlike the other
        // features' dedicated Retrofit factories.
        readerEndPageRetrofit = DoubleCheck
                .provider(RetrofitFactory.create(builder.networkModule, retrofitBuilder, okHttpClient));
        readerEndPageApis =
                DoubleCheck.provider(ReaderEndPageApisFactory.create(builder.networkModule, readerEndPageRetrofit));

        // zhuishuRetrofit backs getRetrofitHelper, not a getter named after it.
        zhuishuRetrofit = DoubleCheck
                .provider(ZhuishuRetrofitFactory.create(builder.networkModule, retrofitBuilder, okHttpClient));
        zhuishuApis =
                DoubleCheck.provider(ZhuishuApisFactory.create(builder.networkModule, zhuishuRetrofit));

        // Nothing later reads mineRetrofit, so it may sit anywhere after retrofitBuilder and
        // okHttpClient as long as it stays before mineApis.
        mineRetrofit = DoubleCheck.provider(MineRetrofitFactory
                .create(builder.networkModule, retrofitBuilder, okHttpClient));
        mineApis =
                DoubleCheck.provider(MineApisFactory.create(builder.networkModule, mineRetrofit));
    }

    /**
     * Returns a new helper on every call. Only the wrapped BookListApis instance is shared.
     */
    @Override
    public final BookListRetrofitHelper getBookListRetrofitHelper() {
        return new BookListRetrofitHelper(bookListApis.get());
    }

    /**
     * A new CategoryRetrofitHelper per call around the one cached CategoryApis, so helpers differ
     * but share the API object.
     */
    @Override
    public final CategoryRetrofitHelper getCategoryRetrofitHelper() {
        return new CategoryRetrofitHelper(categoryApis.get());
    }

    /**
     * A new BookShelfHttpHelper per call over the cached BookShelfApis.
     */
    @Override
    public final BookShelfHttpHelper getBookShelfHttpHelper() {
        return new BookShelfHttpHelper(bookShelfApis.get());
    }

    /**
     * The same cached instance every call; once any holder calls dispose() on it, RxJava disposes
     * anything later added to it, for every holder.
     */
    @Override
    public final CompositeDisposable getCompositeDisposable() {
        return compositeDisposable.get();
    }

    /**
     * Unlike the other getters, this does not go through a DoubleCheck provider, so it is not
     * cached by this component.
     */
    @Override
    public final NightThemeHelper getBaseHelper() {
        return BaseInfoFactory.create(appModule);
    }

    /**
     * Returns the ConfigManager from accountManager; BasePresenterInjector stores it in
     * BasePresenter's dbHelper field, not as a DBHelper.
     */
    @Override
    public final ConfigManager getLocalStore() {
        return accountManager.get();
    }

    /**
     * The cached ConfigHelper, which ends up in BasePresenter.configHelper.
     */
    @Override
    public final ConfigHelper getSettingsManager() {
        return shareManager.get();
    }

    /**
     * Cached ToolBarHelper built by ReaderSettingsFactory.
     */
    @Override
    public final ToolBarHelper getAppHelper() {
        return appConfig.get();
    }

    /**
     * One DBHelper for this component's life; every caller shares it.
     */
    @Override
    public final DBHelper getDBHelper() {
        return dbHelper.get();
    }

    /**
     * The NewUserUtil comes from ReaderStateFactory and is cached like the other AppModule values.
     */
    @Override
    public final NewUserUtil getPreferencesHelper() {
        return userManager.get();
    }

    /**
     * New helper per call over the cached BookSearchApis.
     */
    @Override
    public final BookSearchRetrofitHelper getBookSearchRetrofitHelper() {
        return new BookSearchRetrofitHelper(bookSearchApis.get());
    }

    /**
     * New helper per call; its ReaderEndPageApis comes through readerEndPageRetrofit, built by
     * RetrofitFactory.
     */
    @Override
    public final ReaderEndPageRetrofitHelper getReaderEndPageRetrofitHelper() {
        return new ReaderEndPageRetrofitHelper(readerEndPageApis.get());
    }

    /**
     * Backed by zhuishuApis, which ZhuishuRetrofitFactory builds.
     */
    @Override
    public final RetrofitHelper getRetrofitHelper() {
        return new RetrofitHelper(zhuishuApis.get());
    }

    @Override
    public final MineRetrofitHelper getMineRetrofitHelper() {
        // Backed by mineApis, which goes through mineRetrofit (MineRetrofitFactory).
        return new MineRetrofitHelper(mineApis.get());
    }

    /**
     * Collects the modules before construction. appModule is required, and networkModule falls
     * back to a default instance.
     */
    public static final class Builder {
        private NetworkModule networkModule;
        private AppModule appModule;

        private Builder() {

        }

        /**
         * Throws IllegalStateException if appModule was never set. A missing networkModule is
         * replaced by new NetworkModule().
         */
        public AppComponent build() {
            // Checked before networkModule, so a missing AppModule fails without creating a
            // NetworkModule; the message is the module's canonical class name plus " must be set".
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // Writes the default back into the builder, so a second build() on the same Builder
            // reuses this NetworkModule instead of making another.
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            // Each build() makes a new component with its own provider caches, even from the same
            // Builder.
            return new AppComponentImpl(this);
        }

        /**
         * Rejects null right away through Preconditions.checkNotNull, so build() only ever sees a
         * null field when the setter was never called.
         */
        public AppComponentImpl.Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Optional. Pass a NetworkModule only to replace the default one build() would create.
         */
        public AppComponentImpl.Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }
}
