/*
 * Shows a download progress dialog that a touch outside does not close, then starts the download
 * runnable on a new thread. The runnable and DownloadHandler reach back into this object's
 * package-private fields (activity, file path, progress, size strings, views) to pass state
 * between the worker thread and the handler.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

public final class DownloadDialog
{
  Activity activity;
  String apkUrl = "";
  /**
   * Both the runnable and the handler are created with the instance and keep a reference to it.
   */
  private Runnable downloadTask = new DownloadRunnable(this);
  Dialog dialog;
  String filePath = "";
  String currentSize;
  Handler progressHandler = new DownloadHandler(this);
  ProgressBar progressBar;
  TextView progressText;
  int progress;
  String totalSize;

  public DownloadDialog(Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  public final void startDownload()
  {
    LDialogBuilder localLDialogBuilder = new LDialogBuilder(this.activity);
    localLDialogBuilder.setTitle("正在下载");
    View localView = LayoutInflater.from(this.activity).inflate(R.layout.mhd_download_progress, null);
    this.progressBar = ((ProgressBar)localView.findViewById(R.id.update_progress));
    this.progressText = ((TextView)localView.findViewById(R.id.update_progress_text));
    localLDialogBuilder.setView(localView);
    this.dialog = localLDialogBuilder.create();
    this.dialog.setCanceledOnTouchOutside(false);
    this.dialog.show();
    // The thread starts only after the views are bound and the dialog is shown, because the
    // handler writes into progressBar and progressText.
    new Thread(this.downloadTask).start();
  }

  /**
   * Static so the handler can close the dialog; any exception, including one from a dialog that
   * was never created, is printed and swallowed.
   */
  static void dismissDialog(DownloadDialog paramDownloadDialog)
  {
    try
    {
      paramDownloadDialog.dialog.dismiss();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
