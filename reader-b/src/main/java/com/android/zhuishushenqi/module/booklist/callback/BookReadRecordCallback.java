/*
 * Callback receiving the list of book read records once they have been loaded.
 */
package com.android.zhuishushenqi.module.booklist.callback;

import com.android.base.BaseCallback;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;

import java.util.List;

public interface BookReadRecordCallback extends BaseCallback {
    void onBookRecordsLoaded(List<BookReadRecord> bookReadRecords);
}
