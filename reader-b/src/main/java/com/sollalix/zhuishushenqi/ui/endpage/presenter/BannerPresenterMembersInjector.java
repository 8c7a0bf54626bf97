/*
 * Fills the injected fields of a BannerPresenter that already exists, drawing one value from each
 * of seven providers per injectMembers call. It repeats BannerPresenterFactory.get step for step,
 * but writes the presenter's two own fields by direct assignment rather than through the setters.
 * The two static setters are the entry point the factory uses, so they are public and static and
 * touch no provider.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Fills in an existing BannerPresenter. The instance must be a BannerPresenter or the cast throws
 * ClassCastException.
 */
public final class BannerPresenterMembersInjector implements MembersInjector {
    /**
     * Each field holds the provider handed to the constructor. injectMembers reads all seven on
     * every call, so injecting the same presenter twice asks each provider twice and replaces the
     * earlier values.
     */
    private Provider<CompositeDisposable> disposablesProvider;
    private Provider<ConfigManager> sessionProvider;
    private Provider<DBHelper> dbHelperProvider;
    private Provider<ConfigHelper> accountProvider;
    private Provider<NewUserUtil> configProvider;
    private Provider<ReaderEndPageRetrofitHelper> readerEndPageHelperProvider;
    private Provider<BookReadRecordHelper> bookReadRecordHelperProvider;

    public BannerPresenterMembersInjector(
            Provider<CompositeDisposable> disposablesProvider,
            Provider<ConfigManager> sessionProvider,
            Provider<DBHelper> dbHelperProvider,
            Provider<ConfigHelper> accountProvider,
            Provider<NewUserUtil> configProvider,
            Provider<ReaderEndPageRetrofitHelper> readerEndPageHelperProvider,
            Provider<BookReadRecordHelper> bookReadRecordHelperProvider) {
        this.disposablesProvider = disposablesProvider;
        this.sessionProvider = sessionProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.accountProvider = accountProvider;
        this.configProvider = configProvider;
        this.readerEndPageHelperProvider = readerEndPageHelperProvider;
        this.bookReadRecordHelperProvider = bookReadRecordHelperProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        // A null instance gets through this cast, because casting null never throws.
        BannerPresenter bannerPresenter = (BannerPresenter) instance;
        // The injection order here must stay the same as in BannerPresenterFactory.get.
        BasePresenterInjector.inject(bannerPresenter, this.disposablesProvider.get());
        BasePresenterInjector.inject(bannerPresenter, this.sessionProvider.get());
        // resolved but not stored
        this.dbHelperProvider.get();
        BasePresenterInjector.inject(bannerPresenter, this.accountProvider.get());
        // resolved but not stored
        this.configProvider.get();
        // These assignments and the setters below write the same two fields, so a change to either
        // field's name or type has to be made in both places.
        bannerPresenter.readerEndPageHelper = this.readerEndPageHelperProvider.get();
        bannerPresenter.bookReadRecordHelper = this.bookReadRecordHelperProvider.get();
    }

    /**
     * Static setters used by the factory. They overwrite any value that was already there.
     */
    public static void setReaderEndPageHelper(BannerPresenter instance, ReaderEndPageRetrofitHelper readerEndPageHelper) {
        // The value is not checked, so a null helper is stored as is, while a null instance throws
        // NullPointerException.
        instance.readerEndPageHelper = readerEndPageHelper;
    }

    public static void setBookReadRecordHelper(BannerPresenter instance, BookReadRecordHelper bookReadRecordHelper) {
        instance.bookReadRecordHelper = bookReadRecordHelper;
    }
}
