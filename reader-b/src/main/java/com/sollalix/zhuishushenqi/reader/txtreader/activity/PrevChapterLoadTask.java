/*
 * Runnable that loads the chapter before the given one and, if it loads, posts its preload to the
 * reader view; unlike the next-chapter task it records nothing in the preloaded map.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.utils.HandlerUtils;

final class PrevChapterLoadTask implements Runnable {
   final ReaderNewActivity activity;
   private TxtChapter currentChapter;

   PrevChapterLoadTask(final ReaderNewActivity activity, final TxtChapter currentChapter) {
      this.activity = activity;
      this.currentChapter = currentChapter;
   }

   public final void run() {
      final int chapterIndex = this.currentChapter.chapterIndex - 1;
      this.activity.lastDiscussChapterIndex = this.currentChapter.chapterIndex;
      // The index guard skips chapter 0, whose previous index is -1; otherwise only pay state 2 is
      // loaded, e.g. current 5 loads 4.
      if (chapterIndex >= 0 && this.activity.readerViewManager != null && 2 == ChapterManager.getInstance().getChapterPayState(chapterIndex)) {
         final TxtChapter loadTxtChapter = this.activity.loadTxtChapter(chapterIndex);
         if (loadTxtChapter != null) {
            HandlerUtils.post(new PrevChapterPreloadTask(this, loadTxtChapter));
         }
      }
   }
}
