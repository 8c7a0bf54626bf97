/*
 * Dialog button handler that calls openChapterUrl on the reader web activity, whichever button was
 * pressed.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;

final class ReaderWebRefreshListener
  implements DialogInterface.OnClickListener
{
  private ReaderWebActivity activity;

  ReaderWebRefreshListener(ReaderWebActivity paramReaderWebActivity)
  {
    this.activity = paramReaderWebActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    ReaderWebActivity.openChapterUrl(this.activity);
  }
}
