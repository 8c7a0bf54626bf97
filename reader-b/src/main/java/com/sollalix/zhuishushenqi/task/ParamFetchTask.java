/*
 * Fetches online parameters from the API in the background and stores them in the
 * "zs_online_param" SharedPreferences. startFetch creates and starts at most one task at a time,
 * guarded by the static instance and fetching fields. onPostExecute stores each entry according to
 * its value type and applies a few keys to live configuration. It then stamps the update time,
 * posts a VisibilityEvent and clears both fields so that a later startFetch can run again.
 */
package com.sollalix.zhuishushenqi.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.zhuishushenqi.module.advert.PrefsUtil;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.event.BusProvider;
import com.sollalix.zhuishushenqi.event.VisibilityEvent;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ParamFetchTask
  extends ApiTask
{
  /**
   * The time in milliseconds of the last stored fetch, as text; set only after a successful fetch.
   */
  public static String lastUpdate;
  private static ParamFetchTask instance;
  public static HashMap<String, String> params = new HashMap();
  /**
   * True from startFetch until onPostExecute runs or a failed fetch resets it.
   */
  private static boolean fetching;
  
  private ParamFetchTask(Context paramContext)
  {
    super(paramContext);
  }
  
  protected final void onPreExecute()
  {
    super.onPreExecute();
  }
  
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return fetchParams();
  }
  
  /**
   * A null result clears instance, so a later startFetch call creates a new task after a
   * failed fetch.
   */
  protected final void onPostExecute(Object paramObject)
  {
    HashMap localHashMap = (HashMap)paramObject;
    if (localHashMap != null)
    {
      Log.i("zhy_para", "get -----------result = " + localHashMap.size());
      // Mode 0 is private mode; all writes go into this one editor and are saved together at
      // commit.
      SharedPreferences.Editor localEditor = this.context.getSharedPreferences("zs_online_param", 0).edit();
      Iterator localIterator = localHashMap.entrySet().iterator();
      while (localIterator.hasNext())
      {
        Map.Entry localEntry = (Map.Entry)localIterator.next();
        String str1 = (String)localEntry.getKey();
        Object localObject2 = localEntry.getValue();
        // These key checks run in addition to the storage by value type below, so these keys are
        // stored as well. Only "1" turns user actions on, and any other value turns them off.
        if ("new_user_action_switch".equals(str1)) {
          if ("1".equals((String)localEntry.getValue())) {
            ZSReaderSDK.openUserAction = true;
          } else {
            ZSReaderSDK.openUserAction = false;
          }
        }
        if ("foreign_remoteChapterUrl".equals(str1))
        {
          ArrayList localArrayList = (ArrayList)localEntry.getValue();
          ApiConfig.getInstance().setForeignChapterUrls(localArrayList);
        }
        if ("internal_remoteChapterUrl".equals(str1))
        {
          ArrayList localArrayList = (ArrayList)localEntry.getValue();
          ApiConfig.getInstance().setInternalChapterUrls(localArrayList);
        }
        // String values are stored under the key with surrounding whitespace trimmed; other types
        // keep the key exactly as received.
        if ((localObject2 instanceof String))
        {
          String str2 = str1.trim();
          PrefsUtil.putString(localEditor, str2, (String)localObject2);
          PrefsUtil.saveString(this.context, str2, "");
        }
        else if ((localObject2 instanceof ArrayList))
        {
          // List values are stored joined with "|"
          ArrayList localArrayList = (ArrayList)localObject2;
          // Example: ["a", "\"b\"", "c"] becomes a|b|c, because double quotes are stripped from
          // each element and "|" goes between elements but not after the last one.
          StringBuilder localObject1 = new StringBuilder();
          for (int i = 0; i < localArrayList.size(); i++)
          {
            ((StringBuilder)localObject1).append(localArrayList.get(i).toString().replaceAll("\"", ""));
            if (i < localArrayList.size() - 1) {
              ((StringBuilder)localObject1).append("|");
            }
          }
          PrefsUtil.putString(localEditor, str1, ((StringBuilder)localObject1).toString());
          Log.i("zhy_para", "key = " + str1 + "  value = " + ((StringBuilder)localObject1).toString());
        }
        else
        {
          // Numbers, booleans and any other types are handed to PrefsUtil.putValue.
          PrefsUtil.putValue(localEditor, str1, localObject2);
          Log.i("zhy_para", "----------value------------ " + localObject2.toString());
        }
      }
      // The timestamp goes into the same commit as the parameters, and commit writes
      // synchronously.
      lastUpdate = String.valueOf(System.currentTimeMillis());
      PrefsUtil.putString(localEditor, AppConfig.KEY_ONLINE_PARAM_UPDATE_TIME, lastUpdate);
      localEditor.commit();
      instance = null;
      fetching = false;
      // Posted after commit, so listeners that read the preferences see the new values.
      BusProvider.getBus().post(new VisibilityEvent(AccountUtils.isAdEnabled(this.context)));
    }
    else
    {
      instance = null;
      fetching = false;
    }
  }
  
  private static HashMap<String, Object> fetchParams()
  {
    try
    {
      ApiClient.init();
      HashMap localHashMap = ApiClient.getApiService().getOnlineParams();
      return localHashMap;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // Runs on the background thread; onPostExecute then receives null and clears instance.
      fetching = false;
    }
    return null;
  }
  
  public static void startFetch(Context paramContext)
  {
    // A fetch in progress makes this call a no-op; the Context from the call that created the task
    // is the one used.
    if (fetching) {
      return;
    }
    if (instance == null)
    {
      instance = new ParamFetchTask(paramContext);
      instance.startTask(new String[0]);
      fetching = true;
    }
  }
}
