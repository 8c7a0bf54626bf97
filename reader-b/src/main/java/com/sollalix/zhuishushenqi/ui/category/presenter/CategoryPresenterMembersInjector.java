/*
 * Sets up a CategoryDetailPresenter after it has been constructed: the constructor stores six
 * providers, and injectMembers calls get() on each of them in a fixed order. Three of the values
 * go to BasePresenterInjector overloads chosen by type, and the retrofit helper is written
 * straight into the presenter's field. The static method does only that last step, for callers
 * that already hold a helper.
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

/**
 * Fills the base presenter fields and the retrofit helper of an existing detail presenter.
 */
public final class CategoryPresenterMembersInjector
  implements MembersInjector
{
  /**
   * Providers are read only inside injectMembers, so get() is called once per injected presenter.
   */
  private Provider<CompositeDisposable> disposablesProvider;
  private Provider<ConfigManager> busProvider;
  private Provider<DBHelper> dbHelperProvider;
  private Provider<ConfigHelper> cacheProvider;
  private Provider<NewUserUtil> modelProvider;
  private Provider<CategoryRetrofitHelper> retrofitHelperProvider;

  public CategoryPresenterMembersInjector(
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
  
  @Override
  public final void injectMembers(Object instance)
  {
    // Any instance that is not a CategoryDetailPresenter throws ClassCastException.
    CategoryDetailPresenter presenter = (CategoryDetailPresenter)instance;
    // These three inject calls differ only in argument type, so Java picks each overload from the
    // type the provider returns.
    BasePresenterInjector.inject(presenter, this.disposablesProvider.get());
    BasePresenterInjector.inject(presenter, this.busProvider.get());
    // These values are fetched but never assigned.
    this.dbHelperProvider.get();
    BasePresenterInjector.inject(presenter, this.cacheProvider.get());
    this.modelProvider.get();
    // The direct assignment works because this class is in the presenter's package and the field
    // has package access.
    presenter.categoryHelper = this.retrofitHelperProvider.get();
  }
  
  /**
   * Sets only the helper field; the base fields are left as they are.
   */
  public static void injectCategoryRetrofitHelper(CategoryDetailPresenter presenter, CategoryRetrofitHelper categoryHelper)
  {
    presenter.categoryHelper = categoryHelper;
  }
}
