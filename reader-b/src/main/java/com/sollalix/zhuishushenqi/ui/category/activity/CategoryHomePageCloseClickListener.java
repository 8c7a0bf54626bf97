/*
 * Finishes the category home activity it holds whenever the attached view is clicked, ignoring
 * which view it was.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import android.view.View;

final class CategoryHomePageCloseClickListener
  implements View.OnClickListener
{
  private CategoryHomePageActivity activity;

  CategoryHomePageCloseClickListener(CategoryHomePageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
