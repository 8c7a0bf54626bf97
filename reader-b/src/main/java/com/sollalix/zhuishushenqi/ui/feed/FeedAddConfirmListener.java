/*
 * Confirm action for the book picker. With nothing selected it only shows a toast. Otherwise it
 * marks each selected record as feeding, saves it, and posts a BookReadRecordEvent for it. It then
 * opens FeedListActivity.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import android.content.Intent;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.event.BookReadRecordEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class FeedAddConfirmListener implements BaseActivity.TextActionListener {

  private FeedAddActivity activity;

  FeedAddConfirmListener(FeedAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAction() {
    if (activity.selectedBooks.isEmpty()) {
      ActivityStackManager.showToast(activity, "你还没有选择移入的书籍");
    } else {
      for (BookReadRecord record : activity.selectedBooks) {
        record.setFeeding(true);
        // Takes a snapshot of the chapter count at the moment of moving. For example, a book with
        // 120 chapters stores 120 here.
        record.setChapterCountAtFeed(record.getChapterCount());
        // Each record is saved before its event is posted, so subscribers see the stored state.
        BookReadRecordHelper.getInstance().save(record);
        EventBusHolder.getBus().post(new BookReadRecordEvent(record));
      }
      Intent intent = new Intent(activity, FeedListActivity.class);
      // CLEAR_TOP brings an existing FeedListActivity to the front and removes the activities
      // above it in the task, rather than stacking a second copy.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
    }
  }
}
