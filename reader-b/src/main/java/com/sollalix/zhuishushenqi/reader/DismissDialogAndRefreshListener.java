/*
 * On click, dismisses the dialog and then calls openChapterUrl on the reader web activity.
 */
package com.sollalix.zhuishushenqi.reader;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogAndRefreshListener
  implements View.OnClickListener
{
  private ReaderWebActivity activity;
  private AlertDialog dialog;

  DismissDialogAndRefreshListener(ReaderWebActivity paramReaderWebActivity, AlertDialog paramAlertDialog)
  {
    this.activity = paramReaderWebActivity;
    this.dialog = paramAlertDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Dismissal comes first, so the dialog is already closed when the chapter URL is opened.
    this.dialog.dismiss();
    ReaderWebActivity.openChapterUrl(this.activity);
  }
}
