/*
 * An empty BookListBaseCallback; the constructor takes the activity but keeps nothing.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;

final class BookListCallback implements BookListBaseCallback {
  BookListCallback(H5BaseWebViewActivity activity)
  {
  }
}
