/*
 * Runnable that sets the pager's scroll state to 0 and then repopulates its pages, in that order.
 */
package com.sollalix.zhuishushenqi.reader;

final class VerticalPagerSettleTask
  implements Runnable
{
  private VerticalViewPager pager;

  VerticalPagerSettleTask(VerticalViewPager paramVerticalViewPager)
  {
    this.pager = paramVerticalViewPager;
  }

  @Override
  public final void run()
  {
    VerticalViewPager.setScrollState(this.pager, 0);
    this.pager.populate();
  }
}
