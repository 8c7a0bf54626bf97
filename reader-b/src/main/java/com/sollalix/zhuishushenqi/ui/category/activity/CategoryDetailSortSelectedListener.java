/*
 * Handles a pick in the sort popup: it closes the popup, makes the picked option the single
 * selection, and switches the adapter's display mode. It then reloads books from offset zero and
 * shows the option's text as the sort title.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import com.sollalix.zhuishushenqi.ui.category.FilterCondition;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryDetailPresenter;
import com.sollalix.zhuishushenqi.ui.category.widget.SortPopupWindow;

import java.util.List;

final class CategoryDetailSortSelectedListener
  implements SortPopupWindow.OnSortItemClickListener
{
  private CategoryDetailActivity activity;

  CategoryDetailSortSelectedListener(CategoryDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSortItemClick(List<FilterCondition> paramList, int paramInt)
  {
    this.activity.sortPopup.dismiss();
    int i = paramList.size();
    // If the picked option is not CANSELECTED, no state changes, but the list still reloads below.
    FilterCondition localFilterCondition = paramList.get(paramInt);
    // Single choice: select the clicked item and release all others
    if (localFilterCondition.getState() == FilterCondition.State.CANSELECTED)
    {
      localFilterCondition.setState(FilterCondition.State.SELECTED);
      for (int j = 0; j < i; j++)
      {
        if (j == paramInt)
          continue;
        paramList.get(j).setState(FilterCondition.State.CANSELECTED);
      }
    }
    // The display mode is the picked index plus one, so the first option gives mode 1.
    this.activity.booksAdapter.setDisplayMode(paramInt + 1);
    this.activity.showLoadState(3);
    this.activity.resetLoadMore();
    // After resetLoadMore, this starts from offset "0" with false, as a confirmed filter does.
    this.activity.presenter.loadFilteredBooks(this.activity.alias, this.activity.sortFilters, this.activity.categoryFilters, this.activity.stateFilters, this.activity.priceFilters, this.activity.updateTimeFilters, this.activity.wordCountFilters, "0", false, this.activity.gender, this.activity.title);
    this.activity.mSortTitleTv.setText(paramList.get(paramInt).getText());
  }
}
