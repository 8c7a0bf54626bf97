/*
 * Cancel handler of a two-button dialog: it logs an event, deletes the stored table-of-contents
 * reading records for the book id, then finishes the activity.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.ui.TwoButtonDialog;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class ClearRecordCallback implements TwoButtonDialog.CancelListener {
   private ReaderNewActivity activity;

   ClearRecordCallback(ReaderNewActivity activity) {
      this.activity = activity;
   }

   public final void onCancel() {
      // param2 "0" marks this cancel path; the confirm path logs the same event "39" with "1".
      AccountUtils.logEvent("39", AccountUtils.getUserId(), (String)null, ChapterManager.getInstance().buildParams(new String[]{"param2", "0"}));
      TocReadRecordHelper.getInstance().deleteByBookId(this.activity.bookInfo.bookId);
      this.activity.finish();
   }
}
