/*
 * Holds one voice entry: an online name, a display name and an offline file path. The constructor
 * sets all three and each has a setter that replaces it.
 */
package com.sollalix.zhuishushenqi.model;

public class BaiDuVoicerBean
{
  private String displayName;
  private String offlineFilePath;
  private String onlieName;

  public BaiDuVoicerBean(String onlieName, String displayName, String offlineFilePath)
  {
    this.onlieName = onlieName;
    this.displayName = displayName;
    this.offlineFilePath = offlineFilePath;
  }

  public String getOnlieName()
  {
    return this.onlieName;
  }

  public void setOnlieName(String onlieName)
  {
    this.onlieName = onlieName;
  }

  public String getDisplayName()
  {
    return this.displayName;
  }

  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  /**
   * Reads the offlineFilePath field, so this file-name getter and its setter work on the same
   * value the constructor stores as a path.
   */
  public String getOfflineFileName()
  {
    return this.offlineFilePath;
  }

  public void setOfflineFileName(String offlineFilePath)
  {
    this.offlineFilePath = offlineFilePath;
  }
}
