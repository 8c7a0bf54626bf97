/*
 * Dismisses the share bottom sheet without calling the share callback; the ShareBookDialog
 * argument is not kept.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.cocosw.bottomsheet.BottomSheet;

final class ShareCancelClickListener
  implements View.OnClickListener
{
  private BottomSheet sheet;

  ShareCancelClickListener(ShareBookDialog paramShareBookDialog, BottomSheet paramBottomSheet)
  {
    this.sheet = paramBottomSheet;
  }

  @Override
  public final void onClick(View paramView)
  {
    // With a null sheet the click does nothing.
    if (this.sheet != null)
      this.sheet.dismiss();
  }
}
