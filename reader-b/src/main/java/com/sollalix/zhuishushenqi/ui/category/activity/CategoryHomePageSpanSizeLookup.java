package com.sollalix.zhuishushenqi.ui.category.activity;

import android.support.v7.widget.GridLayoutManager;

/**
 * Lays out the right list on a two-column grid.
 */
final class CategoryHomePageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
  private CategoryHomePageActivity activity;

  CategoryHomePageSpanSizeLookup(CategoryHomePageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final int getSpanSize(int paramInt)
  {
    // Items of view type 1 take one column, everything else spans the full row
    return this.activity.rightAdapter.getItemViewType(paramInt) == 1 ? 1 : 2;
  }
}
