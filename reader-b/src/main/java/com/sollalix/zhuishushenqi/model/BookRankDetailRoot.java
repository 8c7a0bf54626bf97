/*
 * Holds a ranking response: an ok flag and one ranking detail list, exposed through plain getters
 * and setters with no checks.
 */
package com.sollalix.zhuishushenqi.model;

public class BookRankDetailRoot
{
  private boolean ok;
  private BookRankDetailList ranking;

  public boolean isOk()
  {
    return this.ok;
  }

  public void setOk(boolean ok)
  {
    this.ok = ok;
  }

  public BookRankDetailList getRanking()
  {
    return this.ranking;
  }

  public void setRanking(BookRankDetailList ranking)
  {
    this.ranking = ranking;
  }
}
