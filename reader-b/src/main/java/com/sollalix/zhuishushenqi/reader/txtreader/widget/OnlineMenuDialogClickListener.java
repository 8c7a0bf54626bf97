/*
 * Dialog button handler that closes the dialog and opens the online menu view's chapter URL
 * through AccountUtils, using the view's activity.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.util.AccountUtils;

final class OnlineMenuDialogClickListener implements DialogInterface.OnClickListener {
  private OnlineMenuLayoutReaderView onlineMenuLayoutView;

  OnlineMenuDialogClickListener(OnlineMenuLayoutReaderView onlineMenuLayoutView) {
    this.onlineMenuLayoutView = onlineMenuLayoutView;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    // Dismisses first, so the dialog is gone before the URL is opened.
    paramDialogInterface.dismiss();
    AccountUtils.openUrl(this.onlineMenuLayoutView.activity, this.onlineMenuLayoutView.getChapterUrl());
  }
}
