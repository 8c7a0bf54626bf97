/*
 * Relays a click on a subcategory condition in the filter popup to the activity's presenter, which
 * toggles it.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import com.sollalix.zhuishushenqi.ui.category.FilterCondition;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryDetailPresenter;
import com.sollalix.zhuishushenqi.ui.category.widget.FilterPopupWindow;

import java.util.List;

final class CategoryDetailCategoryFilterListener
  implements FilterPopupWindow.OnConditionClickListener
{
  private CategoryDetailActivity activity;

  CategoryDetailCategoryFilterListener(CategoryDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onConditionClick(List<FilterCondition> paramList, int paramInt)
  {
    // Passes a cap of 3 with a message saying at most three subcategories may be chosen.
    this.activity.presenter.toggleCondition(paramList, paramInt, 3, "最多可选择3个子分类");
  }
}
