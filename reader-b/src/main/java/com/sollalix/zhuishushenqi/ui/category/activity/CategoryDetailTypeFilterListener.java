/*
 * Sends each condition click from the filter popup to the activity's presenter for toggling.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import com.sollalix.zhuishushenqi.ui.category.FilterCondition;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryDetailPresenter;
import com.sollalix.zhuishushenqi.ui.category.widget.FilterPopupWindow;

import java.util.List;

final class CategoryDetailTypeFilterListener
  implements FilterPopupWindow.OnConditionClickListener
{
  private CategoryDetailActivity activity;

  CategoryDetailTypeFilterListener(CategoryDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onConditionClick(List<FilterCondition> paramList, int paramInt)
  {
    // Passes 0 and an empty message, the same as CategoryDetailStatusFilterListener; only the
    // subcategory and word-count listeners pass 3.
    this.activity.presenter.toggleCondition(paramList, paramInt, 0, "");
  }
}
