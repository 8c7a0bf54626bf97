/*
 * Lazily created singleton that keeps one Integer-to-String map. Each getModeMap call picks a
 * source map by login state, merges it into the kept map and returns that same instance. Entries
 * from earlier calls therefore persist, and later values overwrite equal keys.
 */
package com.sollalix.zhuishushenqi.reader.cartoon;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;
import java.util.Map;

public final class CartoonModeCache
{
  private static CartoonModeCache instance;
  private boolean useLegacyStore = false;
  private Map<Integer, String> modeMap = new HashMap();

    private CartoonModeCache()
    {
      new HashMap<>();
    }

  /**
   * Being synchronized makes concurrent first calls share one instance.
   */
  public static synchronized CartoonModeCache getInstance()
  {
    if (instance == null)
      instance = new CartoonModeCache();
    return instance;
}

  public final Map<Integer, String> getModeMap()
  {
    Map localMap = this.modeMap;
    boolean monthly = AdvertHelper.getBoolean(ZSReaderSDK.getInstance(),"user_account_monthly", false);
    long time = AdvertHelper.getLong(ZSReaderSDK.getInstance(),"user_account_monthly_time", 0L);
    if (monthly) {
      long diff = System.currentTimeMillis() / 1000L - time;
      int sign = diff < 0L ? -1 : diff == 0L ? 0 : 1;
    }
    useLegacyStore =false;
    HashMap cache;
    if (useLegacyStore){
      cache =(HashMap) com.alipay.sdk.app.a.a.c(AppConfig.ACCOUNT_CACHE_KEY, (String) null);
    }
    else if (AccountUtils.isLoggedIn(ZSReaderSDK.getInstance())){
      cache =com.alipay.sdk.app.a.a.o( null);
    }else {
      cache =com.alipay.sdk.app.a.a.n( null);
    }
    // A null source becomes an empty map, because putAll throws on null.
    if(cache==null) {
      cache =new HashMap();
    }
    localMap.putAll(cache);
    return this.modeMap;
  }
}
