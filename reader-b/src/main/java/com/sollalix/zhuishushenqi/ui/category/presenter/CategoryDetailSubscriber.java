/*
 * Maps a book page response to the view's load state and book list. A next-page request is treated
 * differently from a first page: an empty first page shows the empty state, while an empty next
 * page is still passed on.
 */
package com.sollalix.zhuishushenqi.ui.category.presenter;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.ui.category.view.CategoryDetailView;

final class CategoryDetailSubscriber
  extends NormalSubscriber
{
  private CategoryDetailPresenter presenter;
  private boolean isLoadMore;
  
  CategoryDetailSubscriber(CategoryDetailPresenter presenter, BaseView view, boolean isLoadMore)
  {
    super(view);
    this.presenter = presenter;
    this.isLoadMore = isLoadMore;
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    CategoryDetailModel model = (CategoryDetailModel)result;
    // For a next page, a good response goes to showBooks even when its list is empty, and the load
    // state changes only on failure.
    if (this.isLoadMore) {
      if ((model != null) && (model.isOk())) {
        this.presenter.view.showBooks(model.getBooks(), this.isLoadMore);
      } else {
        this.presenter.view.showLoadState(2);
      }
    } else if ((model != null) && (model.isOk()))
    {
      if ((model.getBooks() == null) || (model.getBooks().size() == 0))
      {
        this.presenter.view.showLoadState(0);
      }
      else
      {
        this.presenter.view.showLoadState(1);
        this.presenter.view.showBooks(model.getBooks(), this.isLoadMore);
      }
    }
    else {
      this.presenter.view.showLoadState(2);
    }
  }
  
  @Override
  public final void onError(NormalSubscriber.ErrorType errorType, String message)
  {
    // Every request error shows the error state, whether or not a page is already on screen.
    this.presenter.view.showLoadState(2);
  }
}
