/*
 * Holds update data for one book: id, update time, latest chapter, author, chapter count, purchase
 * type and several boolean flags. Each has a plain getter and setter, and unset booleans read
 * false and unset numbers read 0.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.Date;

public class BookUpdate
{
  private String _id;
  /**
   * A java.util.Date reference kept as given, so callers share the same object.
   */
  private Date updated;
  private String lastChapter;
  private String author;
  private boolean _ff;
  private int chaptersCount;
  private boolean _gg;

  private int buytype;
  private boolean advertRead;
  private boolean _mm;

  public boolean isAdvertRead() {
    return advertRead;
  }

  public void setAdvertRead(boolean advertRead) {
    this.advertRead = advertRead;
  }

  public int getBuytype() {
    return buytype;
  }

  public void setBuytype(int buytype) {
    this.buytype = buytype;
  }

  public boolean is_mm() {
    return _mm;
  }

  public void set_mm(boolean _mm) {
    this._mm = _mm;
  }

  public boolean is_gg()
  {
    return this._gg;
  }

  public void set_gg(boolean gg)
  {
    this._gg = gg;
  }

  public boolean is_ss() {
    return _ss;
  }

  public void set_ss(boolean _ss) {
    this._ss = _ss;
  }

  public boolean is_le() {
    return _le;
  }

  public void set_le(boolean _le) {
    this._le = _le;
  }

  /**
   * Declared after their accessors. Field order in the class body does not change what is_ss and
   * is_le return.
   */
  private boolean _ss;
  private boolean _le;

  public String getLastChapter()
  {
    return this.lastChapter;
  }

  public void setLastChapter(String lastChapter)
  {
    this.lastChapter = lastChapter;
  }

  public String get_id()
  {
    return this._id;
  }

  public void set_id(String id)
  {
    this._id = id;
  }

  public Date getUpdated()
  {
    return this.updated;
  }

  public void setUpdated(Date updated)
  {
    this.updated = updated;
  }

  public int getChaptersCount()
  {
    return this.chaptersCount;
  }

  public void setChaptersCount(int chaptersCount)
  {
    this.chaptersCount = chaptersCount;
  }

  public String getAuthor()
  {
    return this.author;
  }

  public void setAuthor(String author)
  {
    this.author = author;
  }

  public boolean is_ff()
  {
    return this._ff;
  }

  public void set_ff(boolean ff)
  {
    this._ff = ff;
  }
}
