/*
 * Runnable wrapper that, when run, asks the activity's reader view manager to open the given
 * chapter as the previous chapter; it holds no other state.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.sollalix.zhuishushenqi.reader.txtreader.model.BookChapter;

final class OpenPrevChapterTask implements Runnable {
   private ReaderNewActivity activity;
   private BookChapter chapter;

   OpenPrevChapterTask(ReaderNewActivity activity, BookChapter chapter) {
      this.activity = activity;
      this.chapter = chapter;
   }

   public final void run() {
      this.activity.readerViewManager.openPrevChapter(this.chapter);
   }
}
