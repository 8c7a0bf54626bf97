/*
 * Selects a tapped left section, moves the marker line, and scrolls the right list to the
 * section's start.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import com.sollalix.zhuishushenqi.ui.category.listener.CategorySelectListener;

final class CategoryHomePageTabSelectedListener
  implements CategorySelectListener
{
  private CategoryHomePageActivity activity;

  CategoryHomePageTabSelectedListener(CategoryHomePageActivity paramCategoryHomePageActivity)
  {
    this.activity = paramCategoryHomePageActivity;
  }

  @Override
  public final void onTabSelected(int paramInt)
  {
    // Ignored until positions is loaded, or when the tab has no section start.
    if ((this.activity.positions == null) || (this.activity.positions.size() <= paramInt))
      return;
    this.activity.leftAdapter.setSelectedPosition(paramInt);
    this.activity.mLeftSelectedLine.setTranslationY(this.activity.getLeftItemHeight() * paramInt);
    int i = this.activity.positions.get(paramInt).intValue();
    // Any fling in progress is stopped before the jump.
    this.activity.mRightMajorRv.stopScroll();
    this.activity.scrollRightToPosition(i);
  }
}
