/*
 * Builds a bottom sheet that lays out the share_post menu as a grid and sends item clicks to
 * ShareMenuItemListener, which receives this object. The listener field is package-visible, and
 * the sheet is only created here, not shown.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.cocosw.bottomsheet.BottomSheet;
import com.sollalix.zhuishushenqi.R;

/**
 * Builds a grid share menu from the share_post menu resource.
 */
public final class SharePostMenuDialog
{
  private Context context;
  ShareMenuDialog.ShareCallback listener;

  public SharePostMenuDialog(Context paramContext, ShareMenuDialog.ShareCallback paramShareCallback)
  {
    this.context = paramContext;
    this.listener = paramShareCallback;
  }

  public final Dialog createShareMenu()
  {
    // The context must be an Activity, or this cast throws.
    return new BottomSheet.Builder((Activity)this.context).sheet(R.menu.share_post).grid().listener(new ShareMenuItemListener(this)).create();
  }
}
