/*
 * Callback delivering a loaded book list detail model, or a failure without details.
 */
package com.android.zhuishushenqi.module.booklist.callback;

import com.android.base.BaseCallback;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;

public interface BookListDetailCallback extends BaseCallback {
    void onDetailLoaded(BookListDetailModel modelRoot);

    void onLoadFailed();
}
