/*
 * Handles the result of loading table-of-contents sources for the book. On success with a
 * non-empty list, tocSource picks one. If that leaves a selection, the TOC entry is enabled and
 * filled with the selection's update time and last chapter. On failure, a book on the shelf falls
 * back to its stored read record, and a book off the shelf gets a toast.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.ui.bookinfo.LoadCallback;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.List;

final class ReadRecordCallback
  implements LoadCallback
{
  private NewBookInfoActivity activity;

  ReadRecordCallback(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  @Override
  public final void onFailure()
  {
    if (this.activity.bookshelfHelper.isOnShelf())
    {
      // With no stored record for this book, nothing is shown and no toast appears.
      BookReadRecord localBookReadRecord = BookReadRecordHelper.getInstance().get(this.activity.bookId);
      if (localBookReadRecord != null)
      {
        NewBookInfoActivity.enableToc(this.activity);
        NewBookInfoActivity.updateTocInfo(this.activity, localBookReadRecord.getUpdated(), localBookReadRecord.getLastChapter());
      }
      return;
    }
    ActivityStackManager.showToast(this.activity, "获取资源失败，请重试");
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    List localList = (List)paramObject;
    if ((localList != null) && (localList.size() > 0))
    {
      this.activity.tocSource.chooseToc(localList);
      // chooseToc returns nothing, so the selection is read back and null-checked before use.
      if (this.activity.tocSource.getSelectedToc() != null)
      {
        NewBookInfoActivity.enableToc(this.activity);
        NewBookInfoActivity.updateTocInfo(this.activity, this.activity.tocSource.getSelectedToc().getUpdated(), this.activity.tocSource.getSelectedToc().getLastChapter());
      }
    }
  }
}
