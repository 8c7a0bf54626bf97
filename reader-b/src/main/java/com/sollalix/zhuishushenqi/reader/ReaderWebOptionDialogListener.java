/*
 * Dialog button handler that reads the reader_web_opt_box checkbox from the given view. It opens
 * the chapter URL when the box is checked and skips it otherwise.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.sollalix.zhuishushenqi.R;

final class ReaderWebOptionDialogListener
  implements DialogInterface.OnClickListener
{
  private ReaderWebActivity activity;
  private View view;

  ReaderWebOptionDialogListener(ReaderWebActivity paramReaderWebActivity, View paramView)
  {
    this.activity = paramReaderWebActivity;
    this.view = paramView;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The checkbox is looked up at click time, so its state at that moment decides; the view must
    // contain that id.
    if (((CheckBox)this.view.findViewById(R.id.reader_web_opt_box)).isChecked())
    {
      ReaderWebActivity.openChapterUrl(this.activity);
      return;
    }
    ReaderWebActivity.skipChapterUrl(this.activity);
  }
}
