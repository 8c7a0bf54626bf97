/*
 * Resets the sort title bar when the sort popup closes.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import android.widget.PopupWindow;

import com.sollalix.zhuishushenqi.R;

final class CategoryDetailSortDismissListener
  implements PopupWindow.OnDismissListener
{
  private CategoryDetailActivity activity;

  CategoryDetailSortDismissListener(CategoryDetailActivity paramCategoryDetailActivity)
  {
    this.activity = paramCategoryDetailActivity;
  }

  @Override
  public final void onDismiss()
  {
    this.activity.mSortTitleRl.setBackground(null);
    // Clears the background and sets the red down arrow, whichever sort was chosen.
    this.activity.mSortTitleArrow.setImageResource(R.drawable.ic_small_arrow_down_red);
  }
}
