/*
 * Reloadable action that clears a monthly book's monthly state, then, unless a purchase is
 * pending, saves read state and reopens the target chapter.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.reader.txtreader.reload.Reloadable;

final class ReaderExitListener
  implements Reloadable
{
  private ReaderNewActivity activity;
  
  ReaderExitListener(ReaderNewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void execute()
  {
    // When bookInfo is null, the monthly update is skipped.
    if ((this.activity.bookInfo != null) && (this.activity.bookInfo.isBookIsMonthly())) {
      AdvertHelper.updateMonthlyState(this.activity.bookInfo.bookId, false);
    }
    if (!this.activity.pendingBuy)
    {
      this.activity.saveReadState(true);
      this.activity.openChapter(this.activity.targetChapterIndex, this.activity.currentChapter, this.activity.isForward);
    }
    // The pending-purchase flag is reset on every call, so after it is set only the next execute
    // skips reopening.
    this.activity.pendingBuy = false;
  }
}
