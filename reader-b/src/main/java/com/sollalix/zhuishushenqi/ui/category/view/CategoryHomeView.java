/*
 * View contract for the category home page, which receives section titles, the padded entry list
 * and the positions where sections start.
 */
package com.sollalix.zhuishushenqi.ui.category.view;

import com.android.base.BaseView;
import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;

import java.util.List;

public abstract interface CategoryHomeView
  extends BaseView
{
  // 0 = empty, 1 = content, 2 = error
  public abstract void showLoadState(int state);
  
  public abstract void showTabTitles(List<String> titles);
  
  public abstract void showCategories(List<CategoryHomePageModel.CategoryBean> categories);
  
  public abstract void showSectionIndexes(List<Integer> indexes);
}
