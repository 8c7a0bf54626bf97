/*
 * Runnable that, in this order, prepares ad info for the chapter, opens it in the reader view
 * manager and refreshes the reader view's discussion display.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.sollalix.zhuishushenqi.reader.txtreader.model.BookChapter;

final class ChapterOpenAndRefreshTask implements Runnable {
   private ReaderNewActivity activity;
   private BookChapter currentBookChapter;

   ChapterOpenAndRefreshTask(ReaderNewActivity activity, BookChapter currentBookChapter) {
      this.activity = activity;
      this.currentBookChapter = currentBookChapter;
   }

   public final void run() {
      this.activity.prepareAdInfo(this.currentBookChapter.chapter);
      this.activity.readerViewManager.openBook(this.currentBookChapter);
      this.activity.txtReaderView.refreshDiscuss();
   }
}
