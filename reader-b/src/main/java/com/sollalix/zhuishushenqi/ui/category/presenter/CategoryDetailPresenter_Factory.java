/*
 * Supplies CategoryDetailPresenter instances for Dagger from six providers kept since
 * construction. Each get() call makes a new presenter, asks every provider for one value in
 * constructor order, and hands four of those values to injector helpers. create() skips the
 * providers and returns an uninjected presenter.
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

/**
 * Builds a detail presenter and fills the base presenter fields and the retrofit helper.
 */
public final class CategoryDetailPresenter_Factory
  implements Factory
{
  /**
   * Only the providers are stored here; no value is fetched until get() runs.
   */
  private Provider<CompositeDisposable> disposablesProvider;
  private Provider<ConfigManager> busProvider;
  private Provider<DBHelper> dbHelperProvider;
  private Provider<ConfigHelper> cacheProvider;
  private Provider<NewUserUtil> modelProvider;
  private Provider<CategoryRetrofitHelper> retrofitHelperProvider;

  public CategoryDetailPresenter_Factory(
      Provider<CompositeDisposable> disposablesProvider,
      Provider<ConfigManager> busProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<ConfigHelper> cacheProvider,
      Provider<NewUserUtil> modelProvider,
      Provider<CategoryRetrofitHelper> retrofitHelperProvider)
  {
    this.disposablesProvider = disposablesProvider;
    this.busProvider = busProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.cacheProvider = cacheProvider;
    this.modelProvider = modelProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }
  
  /**
   * Returns a presenter with nothing injected.
   */
  public static CategoryDetailPresenter create()
  {
    // No provider is touched, so the base fields and retrofit helper are not set by this factory.
    return new CategoryDetailPresenter();
  }
  
  /**
   * The raw Factory type makes this return Object, so callers must cast it to
   * CategoryDetailPresenter.
   */
  @Override
  public final Object get()
  {
    // Injection order matches the members injector below.
    CategoryDetailPresenter presenter = new CategoryDetailPresenter();
    BasePresenterInjector.inject(presenter, this.disposablesProvider.get());
    BasePresenterInjector.inject(presenter, this.busProvider.get());
    // These providers are asked for a value but the result is not used.
    this.dbHelperProvider.get();
    BasePresenterInjector.inject(presenter, this.cacheProvider.get());
    this.modelProvider.get();
    // The retrofit helper goes in after all base fields are set.
    CategoryPresenterMembersInjector.injectCategoryRetrofitHelper(presenter, this.retrofitHelperProvider.get());
    return presenter;
  }
}
