/*
 * Empty BookListBaseCallback typed for UserSignStateModel. It defines no methods and does not keep
 * the fragment it is given.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;
import com.sollalix.zhuishushenqi.model.UserSignStateModel;

final class ShelfSignStateCallback implements BookListBaseCallback<UserSignStateModel> {
    ShelfSignStateCallback(HomeShelfFragment f) {}
}
