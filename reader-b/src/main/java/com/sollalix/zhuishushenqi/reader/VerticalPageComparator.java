/*
 * Orders pager item infos by ascending position. For positions 2 and 5 it returns -3, so position
 * 2 sorts first.
 */
package com.sollalix.zhuishushenqi.reader;

import java.util.Comparator;

final class VerticalPageComparator
  implements Comparator<VerticalViewPager.VerticalViewPagerItemInfo>
{
  @Override
  public final int compare(VerticalViewPager.VerticalViewPagerItemInfo paramItemInfo1, VerticalViewPager.VerticalViewPagerItemInfo paramItemInfo2)
  {
    return paramItemInfo1.position - paramItemInfo2.position;
  }
}
