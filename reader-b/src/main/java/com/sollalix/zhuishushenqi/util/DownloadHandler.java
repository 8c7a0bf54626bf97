/*
 * Applies download status messages to its DownloadDialog on the handler's looper thread. Code 0
 * closes the dialog and shows a toast; code 1 copies the progress value and the two size strings
 * into the views; code 2 closes the dialog and hands the file at filePath to installApk. Other
 * codes are ignored.
 */
package com.sollalix.zhuishushenqi.util;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.a.a;

import java.io.File;

final class DownloadHandler extends Handler
{
  private DownloadDialog owner;

  DownloadHandler(DownloadDialog paramDownloadDialog)
  {
    this.owner = paramDownloadDialog;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 0:
      DownloadDialog.dismissDialog(this.owner);
      ActivityStackManager.showToastOnUiThread(this.owner.activity, "无法下载安装文件，请检查SD卡是否挂载", 0);
      return;
    case 1:
      this.owner.progressBar.setProgress(this.owner.progress);
      this.owner.progressText.setText(this.owner.currentSize + " / " + this.owner.totalSize);
      return;
    case 2:
      DownloadDialog.dismissDialog(this.owner);
      a.installApk(this.owner.activity, new File(this.owner.filePath));
      return;
    default:
      return;
    }
  }
}
