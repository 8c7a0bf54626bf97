/*
 * Applies the conditions confirmed in the filter popup: it copies each group into the activity,
 * updates the selected-filter flag, closes the popup and reloads books from offset zero.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import com.sollalix.zhuishushenqi.ui.category.FilterCondition;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryDetailPresenter;
import com.sollalix.zhuishushenqi.ui.category.widget.FilterPopupWindow;

import java.util.List;
import java.util.Map;

final class CategoryDetailConditionsChangedListener
  implements FilterPopupWindow.OnConfirmListener
{
  private CategoryDetailActivity activity;

  CategoryDetailConditionsChangedListener(CategoryDetailActivity paramCategoryDetailActivity)
  {
    this.activity = paramCategoryDetailActivity;
  }

  @Override
  public final void onConfirm(Map<String, List<FilterCondition>> paramMap)
  {
    // The map is keyed by the popup's group titles, so filterTitles indices 0 to 4 must match the
    // group order; a title missing from the map leaves that field null.
    this.activity.categoryFilters = paramMap.get(this.activity.filterTitles[0]);
    this.activity.stateFilters = paramMap.get(this.activity.filterTitles[1]);
    this.activity.priceFilters = paramMap.get(this.activity.filterTitles[2]);
    this.activity.updateTimeFilters = paramMap.get(this.activity.filterTitles[3]);
    this.activity.wordCountFilters = paramMap.get(this.activity.filterTitles[4]);
    this.activity.updateHasSelectedFilter(paramMap);
    this.activity.filterPopup.dismiss();
    this.activity.showLoadState(3);
    this.activity.resetLoadMore();
    // Starts again at offset "0" with false, whereas paging in CategoryDetailRefreshListener
    // passes the current item count and true.
    this.activity.presenter.loadFilteredBooks(this.activity.alias, this.activity.sortFilters, this.activity.categoryFilters, this.activity.stateFilters, this.activity.priceFilters, this.activity.updateTimeFilters, this.activity.wordCountFilters, "0", false, this.activity.gender, this.activity.title);
  }
}
