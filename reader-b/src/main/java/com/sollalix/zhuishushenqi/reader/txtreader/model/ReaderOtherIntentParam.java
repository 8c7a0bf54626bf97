/*
 * Serializable set of extra reader launch parameters: a source page number, a book info source
 * string and three user flags. Instances come from the no-argument or four-argument constructor,
 * from newInstance with only the page set, or from the Builder, which writes the same fields
 * through the public setters.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import java.io.Serializable;

public class ReaderOtherIntentParam
  implements Serializable
{
  private String mBookInfoSource;
  private int mFromSourcePage;
  private boolean isFromSplashUser;
  private boolean isNoQuestionOrAnswerUser;
  private boolean isQuestionUser;
  
  /**
   * Sets only the source page; the source string stays null and every flag false.
   */
  public static ReaderOtherIntentParam newInstance(int paramInt)
  {
    ReaderOtherIntentParam localReaderOtherIntentParam = new ReaderOtherIntentParam();
    localReaderOtherIntentParam.setFromSourcePage(paramInt);
    return localReaderOtherIntentParam;
  }
  
  public ReaderOtherIntentParam() {}
  
  /**
   * Leaves isFromSplashUser false; only setFromSplashUser changes it.
   */
  public ReaderOtherIntentParam(int paramInt, String paramString, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.mFromSourcePage = paramInt;
    this.mBookInfoSource = paramString;
    this.isQuestionUser = paramBoolean1;
    this.isNoQuestionOrAnswerUser = paramBoolean2;
  }
  
  public String getBookInfoSource()
  {
    return this.mBookInfoSource;
  }
  
  public int getFromSourcePage()
  {
    return this.mFromSourcePage;
  }
  
  public boolean isFromSplashUser()
  {
    return this.isFromSplashUser;
  }
  
  public boolean isNoQuestionOrAnswerUser()
  {
    return this.isNoQuestionOrAnswerUser;
  }
  
  public boolean isQuestionUser()
  {
    return this.isQuestionUser;
  }
  
  public void setBookInfoSource(String paramString)
  {
    this.mBookInfoSource = paramString;
  }
  
  public void setFromSourcePage(int paramInt)
  {
    this.mFromSourcePage = paramInt;
  }
  
  public void setFromSplashUser(boolean paramBoolean)
  {
    this.isFromSplashUser = paramBoolean;
  }
  
  public void setNoQuestionOrAnswerUser(boolean paramBoolean)
  {
    this.isNoQuestionOrAnswerUser = paramBoolean;
  }
  
  public void setQuestionUser(boolean paramBoolean)
  {
    this.isQuestionUser = paramBoolean;
  }
  
  @Override
  public String toString()
  {
    // isFromSplashUser is not printed, and the book info source is quoted, so a null value shows
    // as 'null'.
    StringBuilder localStringBuilder = new StringBuilder("ReaderOtherIntentParam{");
    localStringBuilder.append("mFromSourcePage=").append(this.mFromSourcePage);
    localStringBuilder.append(", mBookInfoSource=").append('\'').append(this.mBookInfoSource).append('\'');
    localStringBuilder.append(", isQuestionUser=").append(this.isQuestionUser);
    localStringBuilder.append(", isNoQuestionOrAnswerUser=").append(this.isNoQuestionOrAnswerUser);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
  
  /**
   * Has no method for the splash flag; that flag can only be set on the built object.
   */
  public static final class Builder
  {
    /**
     * Created together with the builder, and every build call returns this same object.
     */
    private ReaderOtherIntentParam param = new ReaderOtherIntentParam();
    
    public final Builder withBookInfoSource(String paramString)
    {
      this.param.setBookInfoSource(paramString);
      return this;
    }
    
    public final Builder withFromSourcePage(int paramInt)
    {
      this.param.setFromSourcePage(paramInt);
      return this;
    }
    
    public final Builder withNoQuestionOrAnswerUser(boolean paramBoolean)
    {
      this.param.setNoQuestionOrAnswerUser(paramBoolean);
      return this;
    }
    
    public final Builder withQuestionUser(boolean paramBoolean)
    {
      this.param.setQuestionUser(paramBoolean);
      return this;
    }
    
    public final ReaderOtherIntentParam build()
    {
      // Returns the builder's own instance rather than a copy, so with* calls made after build
      // still change an object already handed out.
      return this.param;
    }
  }
}
