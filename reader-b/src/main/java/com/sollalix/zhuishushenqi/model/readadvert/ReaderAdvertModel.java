/*
 * Models the parsed reader-advert response: a list of per-mode display configs and a list of ad
 * slot entries. The outer getAdvertConfig and getAdSSPInfo return null when data or the relevant
 * list is absent, and otherwise delegate to ReaderAdvertData. ReaderAdvertData scans its lists in
 * order and returns the first entry that matches, or null. AdvertConfig turns its flags into
 * canShow checks in which isCloseAdvert overrides the banner and turn-page flags. AdSSPInfo
 * enables a slot only for a positive rate and returns empty strings in place of null ad ids.
 */
package com.sollalix.zhuishushenqi.model.readadvert;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ReaderAdvertModel {
  private boolean ok;
  private ReaderAdvertData data;

  public boolean isOk() {
    return ok;
  }
  
  public ReaderAdvertData getData() {
    return data;
  }
  
  public AdvertConfig getAdvertConfig(int modeType) {
    if (data == null || data.configs == null) {
      return null;
    }
    return data.getAdvertConfig(modeType);
  }
  
  // 获取ssp信息
  public AdSSPInfo getAdSSPInfo(int adType, int modeType, String adposition) {
    // Only adverts is checked here, so a response with no configs can still yield ad slot info.
    if (data == null || data.adverts == null) {
      return null;
    }
    return data.getAdSSPInfo(adType, modeType, adposition);
  }
  
  public static class ReaderAdvertData {
    public List<AdvertConfig> configs;
    public List<AdSSPInfo> adverts;
    
    public boolean hasAdverts() {
      return adverts != null && !adverts.isEmpty();
    }
    
    public List<AdSSPInfo> getAdverts() {
      // When adverts is absent, a new empty list is returned and not stored, so items added to it
      // are not kept.
      return adverts == null ? new ArrayList<AdSSPInfo>(): adverts;
    }
    
    public AdvertConfig getAdvertConfig(int modeType) {
      if (configs == null || configs.isEmpty()) {
        return null;
      }
      // The first match wins: if two configs share a modeType, the earlier one in list order is
      // returned, and null entries are skipped.
      for (AdvertConfig advertConfig : configs) {
        if (advertConfig != null && (advertConfig.getModeType() == modeType)) {
          return advertConfig;
        }
      }
      return null;
    }
    
    public AdSSPInfo getAdSSPInfo(int adType, int modeType, String adposition) {
      if (adverts == null || adverts.isEmpty()) {
        return null;
      }
      // All three keys must match; TextUtils.equals treats two nulls as equal, so a null
      // adposition matches an entry whose adPosition is null.
      for (AdSSPInfo adssp : adverts) {
        if ((adssp.getAdvType() == adType)  &&  (adssp.getModeType() == modeType)  && TextUtils.equals(adssp.adPosition, adposition)) {
  
          return adssp;
        }
      }
      return null;
    }
  }
  
  public static class AdvertConfig {
    public int modeType;
    public int adShowIntervalPage;
    public int adShowIntervalPageNotVip;
    public boolean isCloseAdvert;//关闭所有广告
    public boolean isShowTurnPageAdvert;
    public boolean isShowBannerAdvert;//banner
    public boolean isCloseMakeMoneyAdvert;
    public boolean isCloseMakeMoneyGuide;
    
    /**
     * isCloseAdvert overrides the banner flag: with isCloseAdvert true, this returns false even
     * when isShowBannerAdvert is true.
     */
    public boolean canShowBannerAd() {
      return !isCloseAdvert && isShowBannerAdvert;
    }
    
    /**
     * The same override applies to the turn-page ad, which is controlled by isShowTurnPageAdvert.
     */
    public boolean canShowChapterChangeAd() {
      return !isCloseAdvert && isShowTurnPageAdvert;
    }
    
    public int getModeType() {
      return modeType;
    }
    
    public int getAdShowIntervalPage() {
      return adShowIntervalPage;
    }
    
    public int getAdShowIntervalPageNotVip(){
    	return adShowIntervalPageNotVip;
    }
    
    public boolean isCloseAdvert() {
      return isCloseAdvert;
    }
    
    public boolean isShowBannerAdvert() {
      return isShowBannerAdvert;
    }
    
    public boolean isShowTurnPageAdvert() {
      return isShowTurnPageAdvert;
    }
    
    public boolean isCloseMakeMoneyAdvert() {
      return isCloseMakeMoneyAdvert;
    }
    
    public boolean isCloseMakeMoneyGuide() {
      return isCloseMakeMoneyGuide;
    }
  }
  
  public static class AdSSPInfo {
    public int advType;
    public int modeType;
    public int banner0_Rate;
    public int banner_Rate;
    public int turnPage_Rate;
    public boolean isUseBanner2;
    public String adPosition;
    public String banner0_appId;
    public String banner0_adId;
    public String banner1_appId;
    public String banner1_adId;
    public String banner2_appId;
    public String banner2_adId;
    public String turnPage_appId;
    public String turnPage_adId;
    
    public int getAdvType() {
      return advType;
    }
    
    public int getModeType() {
      return modeType;
    }
    
    public int getBanner0_Rate() {
      return banner0_Rate;
    }
    
    public int getBanner_Rate() {
      return banner_Rate;
    }
    
    public int getTurnPage_Rate() {
      return turnPage_Rate;
    }
    
    public boolean isUseBanner2() {
      return isUseBanner2;
    }
    
    /**
     * The ad id getters return an empty string in place of null; the appId fields have no such
     * getters and are read directly.
     */
    public String  getBanner0_adId(){
    	return banner0_adId==null?"":banner0_adId;
    }
    
    public String getBanner1_adId(){
    	return banner1_adId==null?"":banner1_adId;
    }
    
    public String getBanner2_adId() {
      return banner2_adId == null ? "" : banner2_adId;
    }
    
    public String getTurnPage_adId() {
      return turnPage_adId == null ? "" : turnPage_adId;
    }
    
    /**
     * A banner is enabled by banner_Rate alone, so a rate of 0 or below disables it, and
     * banner0_Rate is not consulted here.
     */
    public boolean canShowBannerAd() {
      return banner_Rate > 0;
    }
    
    public boolean canShowTurnPageAd() {
      return turnPage_Rate > 0;
    }
  }
}
