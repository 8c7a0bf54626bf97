/*
 * Confirm handler of a two-button dialog that logs an event, adds the book to the shelf, finishes
 * the activity, then logs tracking events keyed on how the reader was opened. finish() only asks
 * the activity to close, so the tracking code after it still runs in this call.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.app.Application;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.ui.TwoButtonDialog;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class ExitWithShelfCallback implements TwoButtonDialog.ConfirmListener {
   private ReaderNewActivity activity;

   ExitWithShelfCallback(ReaderNewActivity activity) {
      this.activity = activity;
   }

   public final void onConfirm() {
      // param2 "1" marks this confirm path; the cancel path logs the same event "39" with "0".
      AccountUtils.logEvent("39", AccountUtils.getUserId(), (String)null, ChapterManager.getInstance().buildParams(new String[]{"param2", "1"}));
      this.activity.addToShelf();
      this.activity.finish();
      ReaderIntentBookInfo bookInfo = this.activity.bookInfo;
      // Book info or its extra intent parameters may be null; then only the event, shelf add and
      // finish happen.
      if (bookInfo != null && bookInfo.mOtherIntentParam != null) {
         Application app;
         String eventName;
         // Users in either question category get this event before the source switch, so one
         // confirm can log two tracking events.
         if (bookInfo.mOtherIntentParam.isQuestionUser() || bookInfo.mOtherIntentParam.isNoQuestionOrAnswerUser()) {
            EventTracker.trackShelfAddClick(ZSReaderSDK.getInstance(), "书荒区阅读加入书架点击次数");
         }

         String bookInfoSource = bookInfo.mOtherIntentParam.getBookInfoSource();
         // A switch on a null String throws NullPointerException, hence the check; a source
         // outside the four listed cases logs nothing.
         if (bookInfoSource != null) {
            switch(bookInfoSource) {
            case "from_normal_post":
               EventTracker.trackNormalPostShelfAdd(ZSReaderSDK.getInstance(), "普通帖子进入阅读页后加入书架");
               break;
            case "from_review":
               EventTracker.trackReviewShelfAdd(ZSReaderSDK.getInstance(), "书评进入阅读页后加入书架");
               break;
            case "from_book_list":
               app = ZSReaderSDK.getInstance();
               eventName = "原生书单进入阅读页后加入书架";
               EventTracker.trackBookListShelfAdd(app, eventName);
               break;
            case "from_book_list_h5":
               app = ZSReaderSDK.getInstance();
               eventName = "H5书单进入阅读页后加入书架";
               EventTracker.trackBookListShelfAdd(app, eventName);
            }
         }

      }
   }
}
