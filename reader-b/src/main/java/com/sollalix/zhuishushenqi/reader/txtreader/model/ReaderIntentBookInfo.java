/*
 * Serializable bundle of book and reading settings, held in public fields that callers write
 * directly and read back through plain getters. Six fields have no getter: bookChapterCount,
 * continueUseAdFree, filePath, fromChangeSource, txtLocalFlag and mOtherIntentParam.
 * fromSourcePage is the only field with a setter. isRandomUser derives a flag from fromSourcePage,
 * and toString prints the fields together with the nested ReaderOtherIntentParam.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import java.io.Serializable;

public class ReaderIntentBookInfo
  implements Serializable
{
  /**
   * A fixed serialVersionUID keeps already serialized instances readable after compatible class
   * changes; changing the value makes them fail to deserialize.
   */
  private static final long serialVersionUID = 7060210544600464481L;
  /**
   * The getters add no checks, so a direct field write and its getter always agree; fields never
   * set keep the Java defaults of false, 0 or null.
   */
  public boolean advertRead;
  public boolean allowVoucher;
  public String author;
  public boolean bookAllResource;
  public int bookChapterCount;
  public String bookId;
  public boolean bookIsMonthly;
  public String bookTitle;
  public int buyType;
  public boolean canThreeDayFreeRead;
  public String contentType;
  public boolean continueUseAdFree;
  public boolean continueUseMonthlyKey;
  public String coverUrl;
  public String filePath;
  public String fromChangeSource;
  public int fromSourcePage;
  public boolean hasOtherSources;
  public boolean isUpdate;
  /**
   * Serialized along with this object, since ReaderOtherIntentParam is Serializable too; it may be
   * left null.
   */
  public ReaderOtherIntentParam mOtherIntentParam;
  public String majorCate;
  public int mode;
  public int sizeType;
  public String tocId;
  public String txtLocalFlag;
  public boolean userAllResource;
  
  public String getAuthor()
  {
    return this.author;
  }
  
  public String getBookId()
  {
    return this.bookId;
  }
  
  public String getBookTitle()
  {
    return this.bookTitle;
  }
  
  public int getBuyType()
  {
    return this.buyType;
  }
  
  public String getContentType()
  {
    return this.contentType;
  }
  
  public String getCoverUrl()
  {
    return this.coverUrl;
  }
  
  public int getFromSourcePage()
  {
    return this.fromSourcePage;
  }
  
  public String getMajorCate()
  {
    return this.majorCate;
  }
  
  public int getMode()
  {
    return this.mode;
  }
  
  public int getSizeType()
  {
    return this.sizeType;
  }
  
  public String getTocId()
  {
    return this.tocId;
  }
  
  public boolean isAdvertRead()
  {
    return this.advertRead;
  }
  
  public boolean isAllowVoucher()
  {
    return this.allowVoucher;
  }
  
  public boolean isBookAllResource()
  {
    return this.bookAllResource;
  }
  
  public boolean isBookIsMonthly()
  {
    return this.bookIsMonthly;
  }
  
  public boolean isCanThreeDayFreeRead()
  {
    return this.canThreeDayFreeRead;
  }
  
  public boolean isContinueUseMonthlyKey()
  {
    return this.continueUseMonthlyKey;
  }
  
  public boolean isHasOtherSources()
  {
    return this.hasOtherSources;
  }
  
  /**
   * True only when fromSourcePage is 1 or 4; for example, 2 gives false. It reads this object's
   * fromSourcePage, not the one inside mOtherIntentParam.
   */
  public boolean isRandomUser()
  {
    return (this.fromSourcePage == 1) || (this.fromSourcePage == 4);
  }
  
  public boolean isUpdate()
  {
    return this.isUpdate;
  }
  
  public boolean isUserAllResource()
  {
    return this.userAllResource;
  }
  
  public void setFromSourcePage(int paramInt)
  {
    this.fromSourcePage = paramInt;
  }
  
  @Override
  public String toString()
  {
    // Prints every instance field except continueUseAdFree. String values are wrapped in single
    // quotes, so a null one prints as 'null', while numbers and booleans are unquoted.
    StringBuilder localStringBuilder = new StringBuilder("ReaderIntentBookInfo{bookId='").append(this.bookId).append('\'').append(", author='").append(this.author).append('\'').append(", majorCate='").append(this.majorCate).append('\'').append(", bookTitle='").append(this.bookTitle).append('\'').append(", tocId='").append(this.tocId).append('\'').append(", sizeType=").append(this.sizeType).append(", coverUrl='").append(this.coverUrl).append('\'').append(", contentType='").append(this.contentType).append('\'').append(", bookAllResource=").append(this.bookAllResource).append(", userAllResource=").append(this.userAllResource).append(", continueUseMonthlyKey=").append(this.continueUseMonthlyKey).append(", canThreeDayFreeRead=").append(this.canThreeDayFreeRead).append(", bookIsMonthly=").append(this.bookIsMonthly).append(", allowVoucher=").append(this.allowVoucher).append(", isUpdate=").append(this.isUpdate).append(", hasOtherSources=").append(this.hasOtherSources).append(", buyType=").append(this.buyType).append(", advertRead=").append(this.advertRead).append(", mode=").append(this.mode).append(", filePath='").append(this.filePath).append('\'').append(", txtLocalFlag='").append(this.txtLocalFlag).append('\'').append(", fromChangeSource='").append(this.fromChangeSource).append('\'').append(", bookChapterCount=").append(this.bookChapterCount).append(", fromSourcePage=");
    // The nested param is appended through its own toString, or as null when unset.
    localStringBuilder.append(this.fromSourcePage).append(", mOtherIntentParam=").append(this.mOtherIntentParam).append('}');
    return localStringBuilder.toString();
  }
}
