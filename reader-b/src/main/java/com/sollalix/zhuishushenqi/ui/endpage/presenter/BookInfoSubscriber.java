/*
 * Delivers a book-info result for the free-limit end page. The data is cast to BookInfo and, when
 * it is non-null, passed to the FreeLimitPresenter's view together with the list position fixed at
 * construction. Errors make no view call.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookInfo;

final class BookInfoSubscriber extends NormalSubscriber {
    private FreeLimitPresenter presenter;
    private int position;


    BookInfoSubscriber(FreeLimitPresenter presenter, BaseView view, int position) {
        super(view);

        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onError(ErrorType errorType, String errorStr) {
    }

    @Override
    public final void onSuccess(Object data) {
        BookInfo bookInfo = (BookInfo) data;
        if (bookInfo != null)
            presenter.view.onBookPurchased(bookInfo, position);
    }
}
