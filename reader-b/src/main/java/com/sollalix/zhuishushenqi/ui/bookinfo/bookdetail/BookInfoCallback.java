/*
 * Adapts the HTTP layer's result callback to a LoadCallback for book details. A success result is
 * cast to BookInfo, which matches the response type loadBookInfo requests. A failure becomes a
 * bare onFailure call, and the ErrorInfo is dropped.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.ui.bookinfo.LoadCallback;

final class BookInfoCallback implements ResultCallback
{
    private LoadCallback listener;

    BookInfoCallback(LoadCallback listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result)
    {
        BookInfo bookInfo;
        bookInfo = (BookInfo)result;
        listener.onSuccess(bookInfo);
    }

    @Override
    public final void onFailure(ErrorInfo other)
    {
        listener.onFailure();
    }
}
