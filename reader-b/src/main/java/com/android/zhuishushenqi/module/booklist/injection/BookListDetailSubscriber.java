/*
 * Delivers the result of the published book list detail request to the presenter's view. A success
 * casts the reply to BookListDetailModel and passes it on. Any error passes null instead, so the
 * view sees a failed load as a null model through the same callback.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;

final class BookListDetailSubscriber extends NormalSubscriber {

    private BookListDetailPresenter presenter;

    BookListDetailSubscriber(BookListDetailPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast assumes the request emits a BookListDetailModel; any other type would throw
        // ClassCastException here.
        BookListDetailModel detailModel = (BookListDetailModel) o;
        presenter.view.onDetailLoaded(detailModel);
    }

    @Override
    public final void onError(ErrorType errorType, String msg) {
        BookListDetailModel detailModel = null;
        presenter.view.onDetailLoaded(detailModel);
    }
}
