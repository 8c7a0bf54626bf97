/*
 * Dialog button handler that calls skipChapterUrl on the reader web activity, whichever button
 * index it receives.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;

final class ReaderWebCancelListener
  implements DialogInterface.OnClickListener
{
  private ReaderWebActivity activity;

  ReaderWebCancelListener(ReaderWebActivity paramReaderWebActivity)
  {
    this.activity = paramReaderWebActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    ReaderWebActivity.skipChapterUrl(this.activity);
  }
}
