/*
 * Extends BookSummary with the detail fields of one book: intro text, serial state and word count,
 * post and chapter counts, purchase and voucher flags, discount, rating and a banned count.
 * Accessors store and return the values unchanged. The exception is isBanned, which turns the
 * banned count into a yes or no. The allowMonthly flag lives in BookSummary and is overridden here
 * only to read and write that inherited field.
 */
package com.sollalix.zhuishushenqi.model;

public class BookInfo extends BookSummary
{
  /**
   * A fixed version id that Java serialization compares when reading instances, if the class
   * hierarchy is serializable.
   */
  private static final long serialVersionUID = -8685880187278615441L;
  private boolean _gg;
  private boolean _le;
  private boolean _ss;
  private boolean allowBeanVoucher;
  /**
   * Starts true, unlike the other booleans, so isAllowFree reports true until setAllowFree(false)
   * is called.
   */
  private boolean allowFree = true;
  private boolean allowVoucher;
  private int buytype;
  private int chaptersCount;
  private Discount discount;
  private boolean hasCp;
  private String longIntro;
  private int postCount;
  /**
   * Starts at -1 rather than 0 until setSerializeWordCount is called.
   */
  private int serializeWordCount = -1;
  private boolean isSerial;
  private RatingBean rating;
  private int sizetype;
  /**
   * A count rather than a flag. getBanned returns it raw and isBanned checks whether it is
   * positive.
   */
  private int banned;
  private boolean advertRead;

  public boolean isAllowBeanVoucher()
  {
    return this.allowBeanVoucher;
  }

  /**
   * Prints only a subset of the fields, which leaves out discount, rating, buytype, banned, _gg,
   * advertRead, allowFree and sizetype.
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("BookInfo{");
    builder.append("longIntro='").append(this.longIntro).append('\'');
    builder.append(", isSerial=").append(this.isSerial);
    builder.append(", serializeWordCount=").append(this.serializeWordCount);
    builder.append(", postCount=").append(this.postCount);
    builder.append(", chaptersCount=").append(this.chaptersCount);
    builder.append(", hasCp=").append(this.hasCp);
    // allowMonthly is a field inherited from BookSummary and is not declared in this class.
    builder.append(", allowMonthly=").append(this.allowMonthly);
    builder.append(", _le=").append(this._le);
    builder.append(", _ss=").append(this._ss);
    builder.append(", allowVoucher=").append(this.allowVoucher);
    builder.append(", allowBeanVoucher=").append(this.allowBeanVoucher);
    builder.append('}');
    return builder.toString();
  }

  public Discount getDiscount()
  {
    return this.discount;
  }

  public void setDiscount(Discount discount)
  {
    this.discount = discount;
  }

  public void setAllowBeanVoucher(boolean allowBeanVoucher)
  {
    this.allowBeanVoucher = allowBeanVoucher;
  }

  public boolean isAllowVoucher()
  {
    return this.allowVoucher;
  }

  public void setAllowVoucher(boolean allowVoucher)
  {
    this.allowVoucher = allowVoucher;
  }

  /**
   * Returns the inherited field directly, the same value the parent's accessor would read.
   */
  @Override
  public boolean isAllowMonthly()
  {
    return this.allowMonthly;
  }

  @Override
  public void setAllowMonthly(boolean allowMonthly)
  {
    this.allowMonthly = allowMonthly;
  }

  public boolean isAdvertRead()
  {
    return this.advertRead;
  }

  public void setAdvertRead(boolean advertRead)
  {
    this.advertRead = advertRead;
  }

  public int getBuytype()
  {
    return this.buytype;
  }

  public void setBuytype(int buytype)
  {
    this.buytype = buytype;
  }

  public boolean is_ss()
  {
    return this._ss;
  }

  public void set_ss(boolean ss)
  {
    this._ss = ss;
  }

  public boolean is_le()
  {
    return this._le;
  }

  public void set_le(boolean le)
  {
    this._le = le;
  }

  public boolean is_gg()
  {
    return this._gg;
  }

  public void set_gg(boolean gg)
  {
    this._gg = gg;
  }

  public String getLongIntro()
  {
    return this.longIntro;
  }

  public void setLongIntro(String longIntro)
  {
    this.longIntro = longIntro;
  }

  /**
   * Named getIsSerial rather than isSerial, so it reads the isSerial field under that name.
   */
  public boolean getIsSerial()
  {
    return this.isSerial;
  }

  public void setIsSerial(boolean isSerial)
  {
    this.isSerial = isSerial;
  }

  public int getSerializeWordCount()
  {
    return this.serializeWordCount;
  }

  public void setSerializeWordCount(int serializeWordCount)
  {
    this.serializeWordCount = serializeWordCount;
  }

  public int getPostCount()
  {
    return this.postCount;
  }

  public void setPostCount(int postCount)
  {
    this.postCount = postCount;
  }

  public int getChaptersCount()
  {
    return this.chaptersCount;
  }

  public void setChaptersCount(int chaptersCount)
  {
    this.chaptersCount = chaptersCount;
  }

  public boolean isHasCp()
  {
    return this.hasCp;
  }

  public void setHasCp(boolean hasCp)
  {
    this.hasCp = hasCp;
  }

  public int getSizetype()
  {
    return this.sizetype;
  }

  public void setSizetype(int sizetype)
  {
    this.sizetype = sizetype;
  }

  public RatingBean getRating()
  {
    return this.rating;
  }

  public void setRating(RatingBean rating)
  {
    this.rating = rating;
  }

  public int getBanned()
  {
    return this.banned;
  }

  public void setBanned(int banned)
  {
    this.banned = banned;
  }

  /**
   * True only for a count above zero: banned 0 gives false, 2 gives true, and any negative value
   * gives false.
   */
  public boolean isBanned()
  {
    return this.banned > 0;
  }

  public boolean isAllowFree()
  {
    return this.allowFree;
  }

  public void setAllowFree(boolean allowFree)
  {
    this.allowFree = allowFree;
  }
}
