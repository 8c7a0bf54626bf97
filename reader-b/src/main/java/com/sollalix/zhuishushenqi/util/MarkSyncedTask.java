/*
 * Runs on the fixed pool after a BookSyncUploadTask succeeds. For each id in that task's bookIds,
 * it updates or creates a record under the task's bookId with the SYNC_SUCCESS type id.
 */
package com.sollalix.zhuishushenqi.util;

import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;

final class MarkSyncedTask implements Runnable{
	private BookSyncUploadTask task;
	MarkSyncedTask(BookSyncUploadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		for (String str : task.bookIds) {
			BookSyncRecordHelper.getInstance().updateOrCreate(task.bookId, str, BookSyncRecordHelper.getTypeId(BookSyncRecordHelper.BookModifyType.SYNC_SUCCESS));
		}
		
	}
}
