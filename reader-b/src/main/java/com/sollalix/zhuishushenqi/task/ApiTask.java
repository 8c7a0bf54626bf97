/*
 * Base AsyncTask for network calls. Both constructors initialise ApiClient and keep its ApiService
 * for subclasses, and startTask launches the task. After each run, onPostExecute checks whether
 * the result is a TokenCode reporting TOKEN_INVALID. When it is and a Context is set, the user is
 * sent to login and logged out, the shelf is asked to refresh and account preferences are reset.
 * Subclasses that override onPostExecute must call super to keep this check.
 */
package com.sollalix.zhuishushenqi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.event.BusProvider;
import com.sollalix.zhuishushenqi.event.ShelfRefreshEvent;
import com.sollalix.zhuishushenqi.model.TokenCode;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.android.zhuishushenqi.module.advert.PrefsUtil;

public abstract class ApiTask<Params, Progress, Result>
  extends AsyncTask<Params, Progress, Result>
{
  private final ApiService apiService;
  /**
   * Null when the no-argument constructor is used, which turns off the invalid-token handling
   * below.
   */
  public Context context;
  
  public ApiTask()
  {
    ApiClient.init();
    this.apiService = ApiClient.getApiService();
  }
  
  public ApiTask(Context paramContext)
  {
    this.context = paramContext;
    ApiClient.init();
    this.apiService = ApiClient.getApiService();
  }
  
  public final ApiService getApiService()
  {
    return this.apiService;
  }
  
  public final AsyncTask<Params, Progress, Result> startTask(Params... paramVarArgs)
  {
    // Starting an AsyncTask a second time throws IllegalStateException; such failures are printed
    // and null is returned.
    try
    {
      // From API 11 on, plain execute runs tasks one at a time, so the thread pool lets tasks run
      // in parallel; older versions use execute.
      if (Build.VERSION.SDK_INT >= 11)
      {
        AsyncTask localAsyncTask2 = executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paramVarArgs);
        return localAsyncTask2;
      }
      AsyncTask localAsyncTask1 = execute(paramVarArgs);
      return localAsyncTask1;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
  
  protected void onPostExecute(Result result)
  {
    super.onPostExecute(result);
    // An invalid token logs the user out and resets account-related preferences
    if (((result instanceof TokenCode)) && ("TOKEN_INVALID".equals(((TokenCode)result).getCode())) && (this.context != null))
    {
      AuthLoginActivity.start(this.context);
      ZSReaderSDK.instance().logOut();
      BusProvider.getBus().post(new ShelfRefreshEvent());
      if (this.context != null)
      {
        PrefsUtil.putString(this.context, "pref_new_unimp_notif_time", "0");
        PrefsUtil.putString(this.context, "pref_new_imp_notif_time", "0");
        PrefsUtil.putLong(this.context, "remove_ad_duration", 0L);
        PrefsUtil.putBoolean(this.context, "user_account_monthly", false);
        PrefsUtil.putLong(this.context, "user_account_monthly_time", 0L);
      }
    }
  }
}
