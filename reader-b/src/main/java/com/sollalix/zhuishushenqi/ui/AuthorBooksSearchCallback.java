/*
 * Turns the result of a search into the activity's content, empty or error state, and passes any
 * book list to the activity's adapter. The search code calls onSuccess or onError, and both act
 * directly on the activity.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.List;

class AuthorBooksSearchCallback
  implements SearchCallback
{
  private AuthorBooksActivity activity;

  AuthorBooksSearchCallback(AuthorBooksActivity paramAuthorBooksActivity)
  {
    this.activity = paramAuthorBooksActivity;
  }

  @Override
  public final void onError(String paramString)
  {
    this.activity.showError();
  }

  @Override
  public final void onSuccess(Object... paramArrayOfObject)
  {
    // Only the first argument is read, cast to SearchResultRoot. When it is null, nothing changes
    // on screen.
    if (paramArrayOfObject[0] != null)
    {
      List<BookSummary> localList = ((SearchResultRoot)paramArrayOfObject[0]).getBooks();
      if (localList != null)
      {
        // A non-null list reaches the adapter even when it is empty, so an empty result still
        // replaces earlier rows.
        if (localList.size() > 0)
          this.activity.showContent();
        else
          this.activity.showEmpty();
        this.activity.adapter.setData(localList);
        return;
      }
      // A root without a book list counts as a failure, with the error state and a toast.
      this.activity.showError();
      ActivityStackManager.showToast(this.activity, R.string.search_failed);
    }
  }
}
