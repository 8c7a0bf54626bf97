/*
 * Stores the price document from a book price response on the activity and refreshes the price
 * display. Failures are ignored. So are responses that are null, not ok, or without a doc, and any
 * that arrive after the activity is finishing or destroyed.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import com.sollalix.zhuishushenqi.model.BookPriceInfo;
import com.sollalix.zhuishushenqi.ui.bookinfo.LoadCallback;

final class BookPriceCallback
  implements LoadCallback
{
  private NewBookInfoActivity activity;

  BookPriceCallback(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  @Override
  public final void onFailure()
  {
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    BookPriceInfo localBookPriceInfo = (BookPriceInfo)paramObject;
    if (!this.activity.isFinishing())
    {
      if (this.activity.isDestroyed())
        return;
      if ((localBookPriceInfo != null) && (localBookPriceInfo.isOk()) && (localBookPriceInfo.getDoc() != null))
      {
        // priceDoc is set first because updatePriceState receives only the activity.
        this.activity.priceDoc = localBookPriceInfo.getDoc();
        NewBookInfoActivity.updatePriceState(this.activity);
      }
    }
  }
}
