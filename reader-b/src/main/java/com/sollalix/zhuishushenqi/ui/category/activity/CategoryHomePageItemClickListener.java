/*
 * Opens the category detail screen for a category picked in the right-hand list, passing its
 * subcategories, alias, name and gender as intent extras.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import android.content.Intent;

import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;
import com.sollalix.zhuishushenqi.ui.category.listener.CategorySelectListener;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryHomePresenter;

import java.util.ArrayList;

final class CategoryHomePageItemClickListener
  implements CategorySelectListener
{
  private CategoryHomePageActivity activity;

  CategoryHomePageItemClickListener(CategoryHomePageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onTabSelected(int paramInt)
  {
    // Any exception, such as an index outside the list, is caught and dropped, so a failed pick
    // does nothing.
    try
    {
      Intent localIntent = new Intent(this.activity, CategoryDetailActivity.class);
      // paramInt indexes the right adapter's categories; a null entry opens nothing.
      CategoryHomePageModel.CategoryBean localCategoryBean = this.activity.rightAdapter.getCategories().get(paramInt);
      if (localCategoryBean == null)
        return;
      // The presenter builds the string list sent as "extra_category_cat" from the same list and
      // position.
      ArrayList<String> localArrayList = this.activity.presenter.findSubCategories(this.activity.rightAdapter.getCategories(), paramInt);
      localIntent.putStringArrayListExtra("extra_category_cat", localArrayList);
      localIntent.putExtra("extra_alias", localCategoryBean.getAlias());
      localIntent.putExtra("extra_detail_title", localCategoryBean.getName());
      localIntent.putExtra("extra_detail_gender", localCategoryBean.getGender());
      this.activity.startActivity(localIntent);
    }
    catch (Exception localException)
    {
    }
  }
}
