/*
 * Finishes the category detail activity it holds on any click; the clicked view is ignored.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import android.view.View;

final class CategoryDetailFinishClickListener
  implements View.OnClickListener
{
  private CategoryDetailActivity activity;

  CategoryDetailFinishClickListener(CategoryDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
