/*
 * Supplies XunFeiCurrentBeanHelper instances to the injection framework. create stores the two
 * providers, and get builds a new helper and injects a database helper and a user helper from
 * them. newXunFeiCurrentBeanHelper returns a helper without that injection.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XunFeiCurrentBeanHelper_Factory
  implements Factory<XunFeiCurrentBeanHelper>
{
  private final Provider<DBHelper> mDbHelperProvider;
  private final Provider<NewUserUtil> mUserHelperProvider;
  
  /**
   * Holds the providers rather than their values, so nothing is fetched until get runs.
   */
  public XunFeiCurrentBeanHelper_Factory(Provider<DBHelper> paramProvider, Provider<NewUserUtil> paramProvider1)
  {
    this.mDbHelperProvider = paramProvider;
    this.mUserHelperProvider = paramProvider1;
  }
  
  public static XunFeiCurrentBeanHelper_Factory create(Provider<DBHelper> paramProvider, Provider<NewUserUtil> paramProvider1)
  {
    return new XunFeiCurrentBeanHelper_Factory(paramProvider, paramProvider1);
  }
  
  public static XunFeiCurrentBeanHelper newXunFeiCurrentBeanHelper()
  {
    return new XunFeiCurrentBeanHelper();
  }
  
  @Override
  public final XunFeiCurrentBeanHelper get()
  {
    // Built fresh on each call, so it is a different object from the shared instance returned by
    // XunFeiCurrentBeanHelper.getInstance.
    XunFeiCurrentBeanHelper localXunFeiCurrentBeanHelper = new XunFeiCurrentBeanHelper();
    HelperInjector.injectMDbHelper(localXunFeiCurrentBeanHelper, this.mDbHelperProvider.get());
    HelperInjector.injectMUserHelper(localXunFeiCurrentBeanHelper, this.mUserHelperProvider.get());
    return localXunFeiCurrentBeanHelper;
  }
}
