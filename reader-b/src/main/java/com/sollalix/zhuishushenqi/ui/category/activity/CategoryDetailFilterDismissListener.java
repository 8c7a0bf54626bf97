/*
 * Restores the filter title bar when the filter popup closes, colouring its text and arrow by
 * whether any filter is selected.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import android.widget.PopupWindow;

import com.sollalix.zhuishushenqi.R;

final class CategoryDetailFilterDismissListener
  implements PopupWindow.OnDismissListener
{
  private CategoryDetailActivity activity;

  CategoryDetailFilterDismissListener(CategoryDetailActivity paramCategoryDetailActivity)
  {
    this.activity = paramCategoryDetailActivity;
  }

  @Override
  public final void onDismiss()
  {
    // The background is cleared in every case; the colour below depends on hasSelectedFilter, and
    // the confirm listener calls updateHasSelectedFilter before it dismisses the popup.
    this.activity.mFilterTitleRl.setBackground(null);
    // Highlight the filter title while any filter condition is active
    if (this.activity.hasSelectedFilter)
    {
      this.activity.mFilterTitleTv.setTextColor(this.activity.getResources().getColor(R.color.text_red_EE));
      this.activity.mFilterTitleArrow.setImageResource(R.drawable.ic_small_arrow_down_red);
    }
    else
    {
      this.activity.mFilterTitleTv.setTextColor(this.activity.getResources().getColor(R.color.text_gray_B3));
      this.activity.mFilterTitleArrow.setImageResource(R.drawable.ic_small_arrow_down_gray);
    }
  }
}
