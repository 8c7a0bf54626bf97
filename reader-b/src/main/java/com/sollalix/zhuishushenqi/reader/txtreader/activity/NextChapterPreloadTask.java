/*
 * Posted by NextChapterLoadTask; when run, hands the loaded next chapter to the reader view
 * manager's next-chapter preload through the load task's activity.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.peltario.txtreader.lib.model.TxtChapter;

final class NextChapterPreloadTask implements Runnable {
   private NextChapterLoadTask loadTask;
   private TxtChapter chapter;

   NextChapterPreloadTask(NextChapterLoadTask loadTask, TxtChapter chapter) {
      this.loadTask = loadTask;
      this.chapter = chapter;
   }

   public final void run() {
      this.loadTask.activity.readerViewManager.onPreloadNextChapter(this.chapter);
   }
}
