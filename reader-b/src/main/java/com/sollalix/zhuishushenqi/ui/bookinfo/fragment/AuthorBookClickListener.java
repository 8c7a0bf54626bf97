/*
 * Opens the detail screen of one of an author's other books when its row is tapped, adding
 * tracking data to the intent before starting it. The fragment supplies the host activity and the
 * author name, and the book and its row position are fixed when the listener is built.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

final class AuthorBookClickListener
  implements View.OnClickListener
{
  private NewBookInfoAuthorBooksFragment fragment;
  private BookSummary book;
  private int position;

  AuthorBookClickListener(NewBookInfoAuthorBooksFragment paramNewBookInfoAuthorBooksFragment, BookSummary paramBookSummary, int paramInt)
  {
    this.fragment = paramNewBookInfoAuthorBooksFragment;
    this.book = paramBookSummary;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = NewBookInfoActivity.createIntent(this.fragment.getActivity(), this.book.getId());
    // The position is zero-based here but reported one-based, so the row at position 2 is tracked
    // as "3". The author name is joined to a fixed label.
    ExposureTracker.getInstance().putTrackInfo(localIntent, "274", "-1", this.fragment.author + "$_$作者其他书", "-1", String.valueOf(1 + this.position), "-1");
    this.fragment.startActivity(localIntent);
  }
}
