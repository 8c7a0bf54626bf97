/*
 * Handles the result of a book-info request for the reader activity: a failure shows the error
 * message as a toast, and a success stores the book in shared static state and then opens the
 * reader from it.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.reader.ReaderLauncher;
import com.sollalix.zhuishushenqi.reader.txtreader.constant.ReaderConstants;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class BookInfoCallback
  implements ResultCallback
{
  private ReaderNewActivity activity;
  
  BookInfoCallback(ReaderNewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onError(ErrorInfo error)
  {
    ActivityStackManager.showToast(this.activity, error.getMessage());
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    // The result is cast without a check, so any result that is not a BookInfo throws
    // ClassCastException here.
    BookInfo bookInfo = (BookInfo)result;
    // Shared static state is set before the launcher is created, so code reading
    // ReaderConstants.currentBook during the launch sees this book.
    ReaderConstants.currentBook = bookInfo;
    ReaderOtherIntentParam intentParam = ReaderOtherIntentParam.newInstance(4);
    ReaderLauncher.create(this.activity, intentParam).openFromBookInfo(bookInfo);
  }
}
