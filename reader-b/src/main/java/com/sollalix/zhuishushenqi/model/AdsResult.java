/*
 * Holds an advert response: an array of advert entries plus ok and refresh flags. Plain getters
 * and setters store and return them with no checks, and the array stays null until it is set.
 */
package com.sollalix.zhuishushenqi.model;

public class AdsResult
{
  private AdvertData[] adverts;
  private boolean isRefresh;
  private boolean ok;

  public boolean isRefresh()
  {
    return this.isRefresh;
  }

  public void setRefresh(boolean isRefresh)
  {
    this.isRefresh = isRefresh;
  }

  public boolean isOk()
  {
    return this.ok;
  }

  public void setOk(boolean ok)
  {
    this.ok = ok;
  }

  public AdvertData[] getAdverts()
  {
    return this.adverts;
  }

  public void setAdverts(AdvertData[] adverts)
  {
    this.adverts = adverts;
  }
}
