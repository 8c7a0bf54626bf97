/*
 * Posted by PrevChapterLoadTask; when run, hands the loaded previous chapter to the reader view
 * manager's previous-chapter preload through the load task's activity.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.peltario.txtreader.lib.model.TxtChapter;

final class PrevChapterPreloadTask implements Runnable {
   private PrevChapterLoadTask loadTask;
   private TxtChapter chapter;

   PrevChapterPreloadTask(PrevChapterLoadTask loadTask, TxtChapter chapter) {
      this.loadTask = loadTask;
      this.chapter = chapter;
   }

   public final void run() {
      this.loadTask.activity.readerViewManager.onPreloadPrevChapter(this.chapter);
   }
}
