package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.constant.ReaderConstants;

/**
 * The book's details, fetched again while the book opens from its cached table of contents: they
 * become the reader's current book. A failed fetch keeps the details the reader already has.
 */
final class BookInfoCallback implements ResultCallback<BookInfo> {
    private final ReaderApi api;

    BookInfoCallback(ReaderApi api) {
        this.api = api;
    }

    @Override
    public final void onSuccess(BookInfo bookInfo) {
        if (bookInfo != null) {
            ReaderConstants.currentBook = bookInfo;
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
