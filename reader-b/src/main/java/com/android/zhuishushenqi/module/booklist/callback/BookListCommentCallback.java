/*
 * Callback receiving two separate loads for a book list: its comment model and its book list
 * result root.
 */
package com.android.zhuishushenqi.module.booklist.callback;

import com.android.base.BaseCallback;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListResultRoot;

public interface BookListCommentCallback extends BaseCallback {
    void onCommentLoaded(BookListCommentModel modelRoot);

    void onBookListLoaded(BookListResultRoot modelRoot);
}
