/*
 * Fills the dependencies of a presenter that already exists, using the same six providers in the
 * same order as CategoryHomePresenter_Factory. injectMembers hands three values to
 * BasePresenterInjector, asks for the DB and new-user values without storing them, and writes the
 * retrofit helper straight into the presenter's retrofitHelper field. The factory uses the static
 * injectCategoryRetrofitHelper, so the retrofit assignment lives in two places that must change
 * together.
 */
package com.sollalix.zhuishushenqi.ui.category.presenter;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CategoryHomePresenter_MembersInjector
    implements MembersInjector<CategoryHomePresenter> {
  private Provider<CompositeDisposable> compositeDisposable;

  private Provider<ConfigManager> dataManager;

  private Provider<DBHelper> dbHelper;

  private Provider<ConfigHelper> preferenceManager;

  private Provider<NewUserUtil> baseConfig;

  private Provider<CategoryRetrofitHelper> categoryRetrofitHelper;

  public CategoryHomePresenter_MembersInjector(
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
  public final void injectMembers(CategoryHomePresenter instance) {
    BasePresenterInjector.inject(instance, compositeDisposable.get());
    BasePresenterInjector.inject(instance, dataManager.get());
    // Requested but not injected into the presenter
    dbHelper.get();
    BasePresenterInjector.inject(instance, preferenceManager.get());
    baseConfig.get();
    // Same effect as injectCategoryRetrofitHelper; retrofitHelper must stay visible to this
    // package for either to compile.
    instance.retrofitHelper = categoryRetrofitHelper.get();
  }

  public static void injectCategoryRetrofitHelper(
      CategoryHomePresenter instance, CategoryRetrofitHelper categoryRetrofitHelper) {
    instance.retrofitHelper = categoryRetrofitHelper;
  }
}
