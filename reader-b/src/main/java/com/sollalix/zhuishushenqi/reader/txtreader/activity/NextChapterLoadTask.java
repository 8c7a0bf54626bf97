/*
 * Runnable that loads the chapter after the given one and, if it loads, posts its preload to the
 * reader view and records it in the activity's preloaded map.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.utils.HandlerUtils;

final class NextChapterLoadTask implements Runnable {
   final ReaderNewActivity activity;
   private TxtChapter currentChapter;

   NextChapterLoadTask(final ReaderNewActivity activity, final TxtChapter currentChapter) {
      this.activity = activity;
      this.currentChapter = currentChapter;
   }

   public final void run() {
      final int chapterIndex = this.currentChapter.chapterIndex + 1;
      this.activity.lastDiscussChapterIndex = this.currentChapter.chapterIndex;
      // Only a next chapter with pay state 2 is loaded; current index 5 checks and loads index 6.
      if (this.activity.readerViewManager != null && 2 == ChapterManager.getInstance().getChapterPayState(chapterIndex)) {
         final TxtChapter loadTxtChapter = this.activity.loadTxtChapter(chapterIndex);
         if (loadTxtChapter != null) {
            HandlerUtils.post(new NextChapterPreloadTask(this, loadTxtChapter));
            // The key is the next index but the value is the current chapter, so key 6 maps to
            // chapter 5.
            this.activity.preloadedChapters.put(chapterIndex, this.currentChapter);
         }
      }
   }
}
