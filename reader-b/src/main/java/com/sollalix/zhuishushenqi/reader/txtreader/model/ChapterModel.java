/*
 * Serializable holder for two boolean flags, isCurrentPage and isDiscuss, which start false and
 * change only through their setters.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import java.io.Serializable;

public class ChapterModel
  implements Serializable
{
  private boolean isCurrentPage = false;
  private boolean isDiscuss = false;
  
  public boolean isCurrentPage()
  {
    return this.isCurrentPage;
  }
  
  public boolean isDiscuss()
  {
    return this.isDiscuss;
  }
  
  public void setCurrentPage(boolean paramBoolean)
  {
    this.isCurrentPage = paramBoolean;
  }
  
  public void setDiscuss(boolean paramBoolean)
  {
    this.isDiscuss = paramBoolean;
  }
}
