/*
 * Handles the result of loading book details. Results that arrive once the activity is finishing
 * or destroyed are ignored. A non-null BookInfo is stored and then pushed, turned into fragments
 * and bound to the views. After that come the table-of-contents summary load, an exposure report
 * and a saved timestamp. A null result or a failure shows load state 2.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.ui.bookinfo.LoadCallback;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.BookDetailHelper;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class BookInfoCallback
  implements LoadCallback
{
  private NewBookInfoActivity activity;

  BookInfoCallback(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    BookInfo localBookInfo = (BookInfo)paramObject;
    if (!this.activity.isFinishing())
    {
      if (this.activity.isDestroyed())
        return;
      if (localBookInfo != null)
      {
        // Stores the current user id in pendingBookId, and that value is passed to submitExposure
        // below.
        this.activity.pendingBookId = AccountUtils.getUserId();
        NewBookInfoActivity.showLoadState(this.activity, 1);
        // The book is assigned before pushBookInfo and addFragments, which take no book argument.
        this.activity.bookInfo = localBookInfo;
        this.activity.pushBookInfo();
        NewBookInfoActivity.addFragments(this.activity);
        NewBookInfoActivity.bindBookInfo(this.activity, this.activity.bookInfo);
        // The TOC summary load is skipped when bookId is empty, and its result goes to
        // tocListener.
        if ((!TextUtils.isEmpty(this.activity.bookId)) && (this.activity.bookInfo != null))
          BookDetailHelper.loadTocSummary(this.activity.bookId, this.activity.bookInfo.is_le(), this.activity.bookInfo.is_ss(), this.activity.tocListener);
        this.activity.bookParams.submitExposure(this.activity.bookInfo, this.activity, this.activity.pendingBookId);
        AdvertHelper.saveTime(this.activity.bookId, 2, System.currentTimeMillis());
        return;
      }
      NewBookInfoActivity.showLoadState(this.activity, 2);
    }
  }

  @Override
  public final void onFailure()
  {
    // Unlike onSuccess, this makes no finishing or destroyed check.
    NewBookInfoActivity.showLoadState(this.activity, 2);
  }
}
