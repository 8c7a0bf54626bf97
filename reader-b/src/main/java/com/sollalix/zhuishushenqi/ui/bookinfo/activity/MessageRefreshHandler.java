/*
 * Marks the book as on the shelf and refreshes the add button whenever any message arrives,
 * ignoring the message contents; it does nothing while bookshelfHelper is null.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.os.Handler;
import android.os.Message;

final class MessageRefreshHandler extends Handler
{
  private NewBookInfoActivity activity;

  MessageRefreshHandler(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (this.activity.bookshelfHelper != null)
    {
      this.activity.bookshelfHelper.setOnShelf(true);
      this.activity.refreshAddButton();
    }
  }
}
