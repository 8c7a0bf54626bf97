/*
 * Load callback used by the web-view activity when a book is added: a loaded book with a title is
 * stored as a read record, reported to AdvertHelper with its id, and confirmed with a toast.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.ui.bookinfo.LoadCallback;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class BookAddCallback implements LoadCallback {
    private H5BaseWebViewActivity activity;

    BookAddCallback(H5BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        BookInfo bookInfo = (BookInfo) obj;
        // A null book or a null title skips all three steps, so no record is stored and no toast
        // appears; onFailure likewise takes no action.
        if (bookInfo != null && bookInfo.getTitle() != null) {
            BookReadRecordHelper.getInstance().create(bookInfo);
            AdvertHelper.notifyBookAdded(this.activity, bookInfo.getId());
            ActivityStackManager.showToast(this.activity, "添加成功");
        }
    }

    @Override
    public final void onFailure() {
    }
}
