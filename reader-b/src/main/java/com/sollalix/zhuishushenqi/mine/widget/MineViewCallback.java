/*
 * A BookListBaseCallback whose constructor takes a MineNestedScrollView but does not store it.
 */
package com.sollalix.zhuishushenqi.mine.widget;

import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;

final class MineViewCallback implements BookListBaseCallback {
    MineViewCallback(MineNestedScrollView view) {

    }

}
