/*
 * Opens the detail screen of a related book when its row is tapped. The open type depends on
 * whether the fragment was reached from the reader, and tracking data with the row's one-based
 * position is added to the intent.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

final class RelateBookClickListener
  implements View.OnClickListener
{
  private NewBookInfoRelateBooksFragment fragment;
  private BookSummary book;
  private int position;

  RelateBookClickListener(NewBookInfoRelateBooksFragment paramNewBookInfoRelateBooksFragment, BookSummary paramBookSummary, int paramInt)
  {
    this.fragment = paramNewBookInfoRelateBooksFragment;
    this.book = paramBookSummary;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    boolean fromReader = this.fragment.fromReader;
    // Open type 3 is used when the fragment came from the reader and 1 otherwise. Position 0 is
    // reported as "1", with an empty label.
    int openType = 3;
    if (fromReader)
    {
      this.fragment.getActivity();
    }
    else
    {
      this.fragment.getActivity();
      openType = 1;
    }
    Intent localIntent = NewBookInfoActivity.createIntentWithOpenType(this.fragment.getActivity(), this.book.getId(), openType);
    ExposureTracker.getInstance().putTrackInfo(localIntent, "1000", "-1", "", "-1", "" + (1 + this.position), "-1");
    this.fragment.startActivity(localIntent);
  }
}
