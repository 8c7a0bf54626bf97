/*
 * Callback receiving MyBooKListDataModel results, with one method for a load and another for an
 * update.
 */
package com.android.zhuishushenqi.module.booklist.callback;

import com.android.base.BaseCallback;
import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;

public interface MyBookListCallback extends BaseCallback {
    void onMyBookListLoaded(MyBooKListDataModel modelRoot);

    void onMyBookListUpdated(MyBooKListDataModel modelRoot);
}
