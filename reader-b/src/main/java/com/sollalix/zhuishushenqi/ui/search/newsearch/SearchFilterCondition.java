/*
 * Holds a keyword with a selection state. The state can change through setState, while the keyword
 * is fixed at construction; the no-argument constructor leaves both null.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

public final class SearchFilterCondition
{
  private State state;
  private String keyword;

  public SearchFilterCondition()
  {
  }

  public SearchFilterCondition(State state, String keyword)
  {
    this.state = state;
    this.keyword = keyword;
  }

  public final State getState()
  {
    return this.state;
  }

  public final void setState(State state)
  {
    this.state = state;
  }

  public final String getKeyword()
  {
    return this.keyword;
  }

  public static enum State
  {
    SELECTED, CANSELECTED, CANNOTSELECTED;
  }
}
