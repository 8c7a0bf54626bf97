/*
 * Sets the activity's pendingTextSearch flag when the user types; SearchTextWatcher reads and
 * clears it on the next text change to decide whether to fetch suggestions.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import com.android.zhuishushenqi.module.booklist.view.BookListSearchBookActionView;

final class BookListSearchListener
  implements BookListSearchBookActionView.UserInputListener
{
  private NewSearchActivity activity;

  BookListSearchListener(NewSearchActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void onUserInput()
  {
    this.activity.pendingTextSearch = true;
  }
}
