/*
 * Runnable wrapper that opens the given book chapter in the activity's reader view manager when
 * run, with no ad or discussion step around it.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.sollalix.zhuishushenqi.reader.txtreader.model.BookChapter;

final class ChapterOpenTask implements Runnable {
   private ReaderNewActivity activity;
   private BookChapter currentBookChapter;

   ChapterOpenTask(ReaderNewActivity activity, BookChapter currentBookChapter) {
      this.activity = activity;
      this.currentBookChapter = currentBookChapter;
   }

   public final void run() {
      this.activity.readerViewManager.openBook(this.currentBookChapter);
   }
}
