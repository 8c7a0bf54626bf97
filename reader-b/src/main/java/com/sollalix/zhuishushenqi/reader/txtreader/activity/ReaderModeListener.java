/*
 * Chapter manager callback for loading a book: failure and finish both reload book info and report
 * an error code chosen by network state, while success opens a local book or reloads the chapter
 * for an online one.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.peltario.txtreader.lib.utils.HandlerUtils;

final class ReaderModeListener implements ChapterManager.ApiCallback {
   final ReaderNewActivity activity;

   ReaderModeListener(ReaderNewActivity activity) {
      this.activity = activity;
   }

   public final void onFailure(String message) {
      ChapterManager.getInstance().loadBookInfo(this.activity);
      // Offline, the caller's message is replaced with a fixed network-not-connected text before
      // code -6 is sent.
      if (!AdvertHelper.isNetworkAvailable(this.activity)) {
         message = "网络未链接";
      }

      this.activity.sendChapterResult(-6, new String[]{message});
   }

   public final void onFinish() {
      ChapterManager.getInstance().loadBookInfo(this.activity);
      // Finish reports -4 when the network is up and -8 when it is not.
      if (AdvertHelper.isNetworkAvailable(this.activity)) {
         this.activity.sendChapterResult(-4, new String[0]);
      } else {
         this.activity.sendChapterResult(-8, new String[0]);
      }

   }

   public final void onSuccess() {
      if (this.activity.isLocalBook) {
         HandlerUtils.post(new ReaderModeOpenTask(this));
      } else {
         // The mode is copied from the chapter manager before the reload, so the reload uses the
         // book type just fetched.
         this.activity.bookInfo.mode = ChapterManager.getInstance().getBookType();
         this.activity.reloadChapter();
         if (this.activity.bookInfo.fromSourcePage == 3) {
            // A chapter already cached on disk reports success from the worker thread.
            HandlerUtils.post(new Runnable() {
               public final void run() {
                  ReaderModeListener.this.activity.onOpenedFromSourcePage();
               }
            });
         }
      }

   }
}
