/*
 * Requests the next page of filtered books when the detail list wants more; onRefresh does
 * nothing.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryDetailPresenter;
import com.sollalix.zhuishushenqi.ui.refreshlist.LoadMoreListener;

final class CategoryDetailRefreshListener
  implements LoadMoreListener
{
  private CategoryDetailActivity activity;

  CategoryDetailRefreshListener(CategoryDetailActivity paramCategoryDetailActivity)
  {
    this.activity = paramCategoryDetailActivity;
  }

  @Override
  public final void onLoadMore()
  {
    // Skipped unless the list can load more and canRequest is set.
    if ((!this.activity.mCategoryPullRv.canLoadMore()) || (!this.activity.canRequest))
      return;
    CategoryDetailActivity.access$4000(this.activity, false);
    // The adapter's current item count is the offset: with 20 books loaded the request starts at
    // "20" and passes true, where fresh loads pass "0" and false.
    int i = this.activity.booksAdapter.getData().size();
    this.activity.presenter.loadFilteredBooks(this.activity.alias, this.activity.sortFilters, this.activity.categoryFilters, this.activity.stateFilters, this.activity.priceFilters, this.activity.updateTimeFilters, this.activity.wordCountFilters, i + "", true, this.activity.gender, this.activity.title);
  }

  @Override
  public final void onRefresh()
  {
  }
}
