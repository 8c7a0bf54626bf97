/*
 * View contract for a category's book list: load state, pages of books, and a tip when a tapped
 * filter cannot be toggled.
 */
package com.sollalix.zhuishushenqi.ui.category.view;

import com.android.base.BaseView;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;

import java.util.List;

public abstract interface CategoryDetailView
  extends BaseView
{
  // 0 = empty, 1 = content, 2 = error
  public abstract void showLoadState(int state);
  
  public abstract void showBooks(List<CategoryDetailModel.BooksBean> books, boolean isLoadMore);
  
  public abstract void showTip(String tip);
}
