/*
 * Handles the wechat option of the share sheet: sends code 1 to the dialog's ShareCallback, when
 * one is set, then dismisses the sheet.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.cocosw.bottomsheet.BottomSheet;

final class ShareWechatClickListener
  implements View.OnClickListener
{
  private ShareBookDialog dialog;
  private BottomSheet sheet;

  ShareWechatClickListener(ShareBookDialog paramShareBookDialog, BottomSheet paramBottomSheet)
  {
    this.dialog = paramShareBookDialog;
    this.sheet = paramBottomSheet;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Code 1 matches the wx_friend item in ShareMenuItemListener.
    if (this.dialog.listener != null)
      this.dialog.listener.onSelected(1);
    if (this.sheet != null)
      this.sheet.dismiss();
  }
}
