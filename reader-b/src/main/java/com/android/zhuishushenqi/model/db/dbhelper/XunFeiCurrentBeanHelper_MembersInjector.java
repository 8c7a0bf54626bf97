/*
 * Assigns the database and user-helper dependencies of a XunFeiCurrentBeanHelper by calling each
 * stored provider once and handing the result to HelperInjector. The providers stay unread until
 * injectMembers runs, so the helper gets whatever they supply at that moment rather than a value
 * fixed at construction.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns DBHelper and NewUserUtil on an existing XunFeiCurrentBeanHelper.
 */
public final class XunFeiCurrentBeanHelper_MembersInjector
  implements MembersInjector<XunFeiCurrentBeanHelper>
{
  private final Provider<DBHelper> mDbHelperProvider;
  private final Provider<NewUserUtil> mUserHelperProvider;
  
  public XunFeiCurrentBeanHelper_MembersInjector(Provider<DBHelper> paramProvider, Provider<NewUserUtil> paramProvider1)
  {
    this.mDbHelperProvider = paramProvider;
    this.mUserHelperProvider = paramProvider1;
  }
  
  /**
   * Returns the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<XunFeiCurrentBeanHelper> create(Provider<DBHelper> paramProvider, Provider<NewUserUtil> paramProvider1)
  {
    return new XunFeiCurrentBeanHelper_MembersInjector(paramProvider, paramProvider1);
  }
  
  @Override
  public final void injectMembers(XunFeiCurrentBeanHelper paramXunFeiCurrentBeanHelper)
  {
    // Called again, it pulls new values from the providers and overwrites both fields.
    HelperInjector.injectMDbHelper(paramXunFeiCurrentBeanHelper, this.mDbHelperProvider.get());
    // A failure here leaves the DBHelper already overwritten while the user helper keeps its old
    // value.
    HelperInjector.injectMUserHelper(paramXunFeiCurrentBeanHelper, this.mUserHelperProvider.get());
  }
}
