/*
 * Bottom sheet click listener that dismisses the sheet and jumps to the chapter stored in a cloud
 * reading record.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.view.View;

import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecord;
import com.cocosw.bottomsheet.BottomSheet;

final class ReadRecordJumpListener implements View.OnClickListener {
   private ReaderNewActivity activity;
   private CloudReadRecord record;
   private BottomSheet sheet;

   ReadRecordJumpListener(ReaderNewActivity activity, BottomSheet sheet, CloudReadRecord record) {
      this.activity = activity;
      this.sheet = sheet;
      this.record = record;
   }

   public final void onClick(View view) {
      this.sheet.dismiss();
      int bookOrder = this.record.getBookOrder();
      // The record's book order is used as the chapter index, with the same current chapter and
      // true flag the table-of-contents picker passes.
      this.activity.openChapter(bookOrder, this.activity.currentChapter, true);
   }
}
