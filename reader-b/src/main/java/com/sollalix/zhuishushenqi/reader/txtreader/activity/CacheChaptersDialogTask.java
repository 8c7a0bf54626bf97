/*
 * Runnable that shows a list dialog of cache options whose item clicks go back to the activity
 * through CacheChapterItemClickListener.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

final class CacheChaptersDialogTask implements Runnable {
   final ReaderNewActivity activity;
   private String[] items;

   CacheChaptersDialogTask(ReaderNewActivity activity, String[] items) {
      this.activity = activity;
      this.items = items;
   }

   /**
    * The title depends on whether the chapter manager reports a monthly account: a free VIP
    * download notice instead of asking how many chapters to cache.
    */
   public final void run() {
      (new LDialogBuilder(this.activity)).setTitle(ChapterManager.getInstance().isMonthlyAccount()?"你已开通VIP，免费下载本书":"缓存多少章?").setItems(this.items, new CacheChapterItemClickListener(this)).create().show();
   }
}
