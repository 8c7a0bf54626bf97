/*
 * Delivers the result of the draft detail request, which loadDetail sends for jump-from code 1.
 * Like the published-list subscriber, a success passes the BookListDetailModel to onDetailLoaded
 * and any error passes null, so drafts and published lists reach the view through one callback.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;

final class DraftBookListDetailSubscriber extends NormalSubscriber {

    private BookListDetailPresenter presenter;

    DraftBookListDetailSubscriber(BookListDetailPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        BookListDetailModel detailModel = (BookListDetailModel) o;
        presenter.view.onDetailLoaded(detailModel);
    }

    @Override
    public final void onError(ErrorType errorType, String msg) {
        BookListDetailModel detailModel = null;
        presenter.view.onDetailLoaded(detailModel);
    }
}
