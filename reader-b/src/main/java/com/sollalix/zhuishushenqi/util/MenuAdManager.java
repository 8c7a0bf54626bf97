/*
 * Keeps the reader menu advert list and a current index together in one AdsConfig2, stored under a
 * fixed key in the SDK's object store. Each method reloads the config and writes it back whole.
 * updateAdverts replaces the list only when its contents change and resets the index. getCurrentAd
 * returns the entry at the stored index, and rotateAd moves that index forward.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.AdsConfig2;
import com.sollalix.zhuishushenqi.model.MenuAd;

import java.util.Collections;
import java.util.List;

public final class MenuAdManager
{
  private static MenuAdManager instance;

  private MenuAdManager()
  {
  }

  public static MenuAdManager getInstance()
  {
    if (instance == null)
      instance = new MenuAdManager();
    return instance;
  }

  private static AdsConfig2 loadConfig()
  {
    return (AdsConfig2)ZSReaderSDK.instance().readObject("saved_adverts_reader_menu");
  }

  private static void saveConfig(AdsConfig2 paramAdsConfig2)
  {
    ZSReaderSDK.instance().saveObject(paramAdsConfig2, "saved_adverts_reader_menu");
  }

  public final MenuAd getCurrentAd()
  {
    AdsConfig2 localAdsConfig2 = loadConfig();
    if (localAdsConfig2 == null)
      return null;
    List<MenuAd> localList = localAdsConfig2.getAdvertList();
    if (localList == null)
      return null;
    int i = localAdsConfig2.getIndex();
    // An index outside the list, such as 3 with two adverts, returns null instead of throwing.
    if ((i >= 0) && (i < localList.size()))
      return localList.get(i);
    return null;
  }

  // Advances to the next stored advert, wrapping around at the end.
  public final void rotateAd()
  {
    AdsConfig2 localAdsConfig2 = loadConfig();
    if (localAdsConfig2 == null)
      return;
    List<MenuAd> localList = localAdsConfig2.getAdvertList();
    if (localList == null)
      return;
    int k = localList.size();
    // With zero or one advert there is nothing to rotate and nothing is saved; with three adverts
    // at index 2, (2 + 1) % 3 gives 0.
    if (k < 2)
      return;
    localAdsConfig2.setIndex((localAdsConfig2.getIndex() + 1) % k);
    saveConfig(localAdsConfig2);
  }

  // Stores the given adverts; returns true when the saved state was changed.
  public final boolean updateAdverts(List<MenuAd> paramList)
  {
    if (paramList == null)
      return false;
    AdsConfig2 localAdsConfig2 = loadConfig();
    // An empty list clears the store by saving null and returns true only if a config existed; a
    // null list changes nothing.
    if (paramList.size() == 0)
    {
      if (localAdsConfig2 != null)
      {
        saveConfig(null);
        return true;
      }
      return false;
    }
    if (paramList == null)
      paramList = null;
    else
      Collections.sort(paramList, new ReaderMenuComparator(this));
    if (localAdsConfig2 == null)
    {
      localAdsConfig2 = new AdsConfig2();
    }
    else
    {
      List<MenuAd> localList = localAdsConfig2.getAdvertList();
      boolean same = false;
      // The list counts as unchanged when the sizes match and each new advert is found in the
      // stored list by MenuAd.equals, so order is ignored: stored [A, B] and new [B, A] return
      // false.
      if ((paramList != null) && (localList != null) && (paramList.size() == localList.size()))
      {
        same = true;
        for (MenuAd localMenuAd : paramList)
        {
          if (!localList.contains(localMenuAd))
          {
            same = false;
            break;
          }
        }
      }
      if (same)
        return false;
    }
    localAdsConfig2.setAdvertList(paramList);
    // A new or changed list always starts again at index 0.
    localAdsConfig2.setIndex(0);
    saveConfig(localAdsConfig2);
    return true;
  }
}
