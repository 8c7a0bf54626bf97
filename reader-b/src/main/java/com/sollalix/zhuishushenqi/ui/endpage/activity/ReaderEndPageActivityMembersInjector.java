/*
 * Fills a ReaderEndPageActivity's injected fields from six providers handed in at construction.
 * injectMembers casts the target, then reads one value from each provider per call, passing the
 * disposables, presenter, theme and toolbar helpers to the shared base injectors and writing the
 * two record helpers directly. The static setters write a single helper without touching the
 * providers.
 */
package com.sollalix.zhuishushenqi.ui.endpage.activity;

import com.android.zhuishushenqi.base.BaseActivityMembersInjector;
import com.android.zhuishushenqi.base.NightThemeHelper;
import com.android.zhuishushenqi.base.RxActivityMembersInjector;
import com.android.zhuishushenqi.base.ToolBarHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;
import com.sollalix.zhuishushenqi.ui.endpage.presenter.BannerPresenter;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields. The base members (disposables, presenter, theme, toolbar)
 * go in first, then the two record helpers.
 */
public final class ReaderEndPageActivityMembersInjector implements MembersInjector {
    /**
     * Providers are stored rather than values, so nothing is obtained until injectMembers calls
     * get().
     */
    private Provider<CompositeDisposable> compositeDisposableProvider;
    /**
     * baseProvider supplies the NightThemeHelper, despite its name.
     */
    private Provider<NightThemeHelper> baseProvider;
    private Provider<ToolBarHelper> toolBarProvider;
    private Provider<BookReadRecordHelper> readRecordHelperProvider;
    private Provider<BookSubRecordHelper> subRecordHelperProvider;
    private Provider<BannerPresenter> presenterProvider;

    /**
     * Each parameter has a distinct type, so a mix-up in argument order fails to compile instead
     * of injecting the wrong object.
     */
    public ReaderEndPageActivityMembersInjector(
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<NightThemeHelper> baseProvider,
            Provider<ToolBarHelper> toolBarProvider,
            Provider<BookReadRecordHelper> readRecordHelperProvider,
            Provider<BookSubRecordHelper> subRecordHelperProvider,
            Provider<BannerPresenter> presenterProvider) {
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.baseProvider = baseProvider;
        this.toolBarProvider = toolBarProvider;
        this.readRecordHelperProvider = readRecordHelperProvider;
        this.subRecordHelperProvider = subRecordHelperProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final void injectMembers(Object obj) {
        // The interface is used raw, so the argument type is not checked at compile time; passing
        // any other object throws ClassCastException here, before any field is set.
        ReaderEndPageActivity instance = (ReaderEndPageActivity) obj;
        RxActivityMembersInjector.injectCompositeDisposable(instance, this.compositeDisposableProvider.get());
        BaseActivityMembersInjector.injectPresenter(instance, this.presenterProvider.get());
        BaseActivityMembersInjector.injectNightThemeHelper(instance, this.baseProvider.get());
        BaseActivityMembersInjector.injectToolBarHelper(instance, this.toolBarProvider.get());
        // These fields are package-private, so this injector has to stay in the same package as
        // the activity.
        instance.readRecordHelper = this.readRecordHelperProvider.get();
        instance.subRecordHelper = this.subRecordHelperProvider.get();
    }

    /**
     * Static setters let each helper be injected on its own, outside injectMembers.
     */
    public static void injectReadRecordHelper(ReaderEndPageActivity instance, BookReadRecordHelper helper) {
        instance.readRecordHelper = helper;
    }

    /**
     * Like injectReadRecordHelper, this assigns whatever it is given, including null, with no
     * provider involved.
     */
    public static void injectSubRecordHelper(ReaderEndPageActivity instance, BookSubRecordHelper helper) {
        instance.subRecordHelper = helper;
    }
}
