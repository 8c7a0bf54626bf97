/*
 * Keeps one lazily created AccountHelper, built under a lock on the class so concurrent first
 * calls all get the same instance, and can post a LogoutEvent with argument 0 on the shared event
 * bus.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;

import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.mine.event.LogoutEvent;
import com.sollalix.zhuishushenqi.model.Account;

public class AccountHelper
{
  private static AccountHelper instance;

  private AccountHelper(Context paramContext)
  {
  }

  public static AccountHelper getInstance(Context paramContext)
  {
    synchronized (AccountHelper.class)
    {
      if (instance == null)
        instance = new AccountHelper(paramContext);
      return instance;
    }
  }

  public static void notifyLogout(Account paramAccount)
  {
    if (paramAccount != null)
      return;
    EventBusHolder.getBus().post(new LogoutEvent(0));
  }
}
