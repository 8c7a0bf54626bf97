/*
 * Builds a CategoryHomePresenter and fills in its dependencies from six providers. get creates a
 * new presenter on every call and passes the disposable container, config manager and preference
 * helper to BasePresenterInjector. It sets the retrofit helper through
 * CategoryHomePresenter_MembersInjector's static method. The DB helper and new-user providers are
 * still queried on every get, so any cost of obtaining them is paid each time.
 */
package com.sollalix.zhuishushenqi.ui.category.presenter;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CategoryHomePresenter_Factory
    implements Factory<CategoryHomePresenter> {
  /**
   * Each provider is kept as given and queried only inside get, so every new presenter receives
   * whatever the providers return at that moment.
   */
  private Provider<CompositeDisposable> compositeDisposable;

  private Provider<ConfigManager> dataManager;

  private Provider<DBHelper> dbHelper;

  private Provider<ConfigHelper> preferenceManager;

  private Provider<NewUserUtil> baseConfig;

  private Provider<CategoryRetrofitHelper> categoryRetrofitHelper;

  public CategoryHomePresenter_Factory(
      Provider<CompositeDisposable> compositeDisposable,
      Provider<ConfigManager> dataManager,
      Provider<DBHelper> dbHelper,
      Provider<ConfigHelper> preferenceManager,
      Provider<NewUserUtil> baseConfig,
      Provider<CategoryRetrofitHelper> categoryRetrofitHelper) {
    this.compositeDisposable = compositeDisposable;
    this.dataManager = dataManager;
    this.dbHelper = dbHelper;
    this.preferenceManager = preferenceManager;
    this.baseConfig = baseConfig;
    this.categoryRetrofitHelper = categoryRetrofitHelper;
  }

  @Override
  public final CategoryHomePresenter get() {
    CategoryHomePresenter instance = new CategoryHomePresenter();
    BasePresenterInjector.inject(instance, compositeDisposable.get());
    BasePresenterInjector.inject(instance, dataManager.get());
    // Requested but not injected into the presenter
    dbHelper.get();
    BasePresenterInjector.inject(instance, preferenceManager.get());
    baseConfig.get();
    CategoryHomePresenter_MembersInjector.injectCategoryRetrofitHelper(
        instance, categoryRetrofitHelper.get());
    return instance;
  }

  /**
   * Returns a presenter with no dependencies set; the caller must inject them, for example with
   * CategoryHomePresenter_MembersInjector.injectMembers, before it is used.
   */
  public static CategoryHomePresenter newCategoryHomePresenter() {
    return new CategoryHomePresenter();
  }
}
