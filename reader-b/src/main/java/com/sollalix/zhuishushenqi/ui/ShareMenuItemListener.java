/*
 * Turns a clicked menu item id from a SharePostMenuDialog into a share code and passes it to that
 * dialog's ShareCallback.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.R;

final class ShareMenuItemListener
  implements DialogInterface.OnClickListener
{
  private SharePostMenuDialog owner;

  ShareMenuItemListener(SharePostMenuDialog paramSharePostMenuDialog)
  {
    this.owner = paramSharePostMenuDialog;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // maps the menu item to the share type passed to the callback
    int i;
    // The ids are compared in an if-else chain. An unmatched id falls to 0, the same code as sina,
    // so the callback cannot tell the two apart.
    if (paramInt == R.id.sina)
      i = 0;
    else if (paramInt == R.id.wx_friend)
      i = 1;
    else if (paramInt == R.id.wx_moments)
      i = 2;
    else if (paramInt == R.id.qq_friend)
      i = 3;
    else if (paramInt == R.id.qzone)
      i = 4;
    else if (paramInt == R.id.copy)
      i = 5;
    else
      i = 0;
    // Without a listener the click has no effect, and this class never dismisses the dialog
    // itself.
    if (this.owner.listener != null)
      this.owner.listener.onSelected(i);
  }
}
