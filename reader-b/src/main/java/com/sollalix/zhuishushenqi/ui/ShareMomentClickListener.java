/*
 * Handles the moment option of the share sheet: sends code 2 to the dialog's ShareCallback, when
 * one is set, then dismisses the sheet.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.cocosw.bottomsheet.BottomSheet;

final class ShareMomentClickListener
  implements View.OnClickListener
{
  private ShareBookDialog dialog;
  private BottomSheet sheet;

  ShareMomentClickListener(ShareBookDialog paramShareBookDialog, BottomSheet paramBottomSheet)
  {
    this.dialog = paramShareBookDialog;
    this.sheet = paramBottomSheet;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The callback is read from the dialog at click time, so a listener set after construction is
    // still used.
    if (this.dialog.listener != null)
      this.dialog.listener.onSelected(2);
    if (this.sheet != null)
      this.sheet.dismiss();
  }
}
