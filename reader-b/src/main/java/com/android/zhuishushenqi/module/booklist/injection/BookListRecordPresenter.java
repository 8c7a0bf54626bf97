/*
 * Reads the not-deleted reading records from the local database on the calling thread and hands
 * them to the view in one call. Any exception thrown by the lookup or by the view callback is
 * printed and then sent to view.onError as text.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.zhuishushenqi.base.BasePresenter;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;
import com.android.zhuishushenqi.module.booklist.callback.BookReadRecordCallback;

import java.util.List;

import javax.inject.Inject;

public final class BookListRecordPresenter extends BasePresenter<BookReadRecordCallback>
        implements BookListBaseCallback {

    @Inject
    public BookListRecordPresenter() {

    }

    public final void loadRecords() {
        try {
            List<BookReadRecord> bookReadRecords = BookReadRecordHelper.getInstance()
                    .getAllNotDeleted();
            view.onBookRecordsLoaded(bookReadRecords);
        } catch (Exception e) {
            e.printStackTrace();
            // The text is the exception's toString, meaning its class name followed by its message
            // when one is present.
            view.onError(e.toString());
        }
    }
}
