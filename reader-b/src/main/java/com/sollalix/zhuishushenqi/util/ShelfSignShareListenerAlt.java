/*
 * Behaves the same as ShelfSignShareListener: it closes the given dialog, starts the sign share
 * with the shelf dialog's host activity and share bean, then logs the click.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses first, then starts the share with mode 2 and records the welfare click.
 */
final class ShelfSignShareListenerAlt
  implements View.OnClickListener
{
  private DialogUtil.ShelfSignDialog shelfDialog;
  private Dialog dialog;
  
  ShelfSignShareListenerAlt(DialogUtil.ShelfSignDialog shelfDialog, Dialog dialog)
  {
    this.shelfDialog = shelfDialog;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
    DialogUtil.shareSignResult(2, DialogUtil.ShelfSignDialog.getHostActivity(this.shelfDialog), DialogUtil.ShelfSignDialog.getShareBean(this.shelfDialog));
    // The welfare click is logged only after shareSignResult returns, so it is skipped if that
    // call throws.
    EventTracker.trackWelfareEvent(DialogUtil.ShelfSignDialog.getHostActivity(this.shelfDialog), "福利中心签到分享弹窗点击");
  }
}
