/*
 * Posted by ReaderModeListener for local books; when run, builds the activity's local book chapter
 * and opens it in the reader view manager.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

final class ReaderModeOpenTask implements Runnable {
   private ReaderModeListener listener;

   ReaderModeOpenTask(ReaderModeListener listener) {
      this.listener = listener;
   }

   public final void run() {
      this.listener.activity.readerViewManager.openBook(this.listener.activity.createLocalBookChapter());
   }
}
