/*
 * Passes the index of the option picked in the cache dialog to the activity's chapter download,
 * reaching the activity through the task that built the dialog.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.content.DialogInterface;

final class CacheChapterItemClickListener implements DialogInterface.OnClickListener {
   private CacheChaptersDialogTask task;

   CacheChapterItemClickListener(CacheChaptersDialogTask task) {
      this.task = task;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.task.activity.downloadChaptersByOption(which);
   }
}
