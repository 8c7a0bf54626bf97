/*
 * Empty BookListBaseCallback implementation; the fragment given to its constructor is not kept.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;

final class ShelfBookListCallback implements BookListBaseCallback {
    ShelfBookListCallback(HomeShelfFragment f) {}
}
